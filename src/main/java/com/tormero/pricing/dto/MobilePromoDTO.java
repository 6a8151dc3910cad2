package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Promo record with a primitive id that defaults to 0 and a nullable idCampagna that defaults to
 * null. Callers comparing the two must allow for that difference.
 */
public class MobilePromoDTO implements Serializable {

  private static final long serialVersionUID = -7745306029617230423L;
  private int id;
  private Integer idCampagna;
  /**
   * Costs are nullable Double. costoMeseIva is stored independently of costoMese and is not
   * derived from it here.
   */
  private Double costoAttivazione;
  private Double costoMese;
  private Double costoMeseIva;
  /**
   * The validity window is two plain strings. No date format or ordering between start and end is
   * checked in this class.
   */
  private String dataInzioValid;
  private String dataFineValid;
  /**
   * These Boolean wrappers have three states: true, false and null. Using a getter result directly
   * in an if or with ! throws NullPointerException when the value is null.
   */
  private Boolean codiceCombEnergia;
  private Boolean codiceCombGas;
  private Boolean codiceCombAdsl;
  private Boolean codiceCombVoce;

  public MobilePromoDTO() {
    super();
  }

  /**
   * @return the id
   */
  public int getId() {
    return id;
  }

  /**
   * @param id the id to set
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * @return the idCampagna
   */
  public Integer getIdCampagna() {
    return idCampagna;
  }

  /**
   * @param idCampagna the idCampagna to set
   */
  public void setIdCampagna(Integer idCampagna) {
    this.idCampagna = idCampagna;
  }

  /**
   * @return the costoAttivazione
   */
  public Double getCostoAttivazione() {
    return costoAttivazione;
  }

  /**
   * @param costoAttivazione the costoAttivazione to set
   */
  public void setCostoAttivazione(Double costoAttivazione) {
    this.costoAttivazione = costoAttivazione;
  }

  /**
   * @return the costoMese
   */
  public Double getCostoMese() {
    return costoMese;
  }

  /**
   * @param costoMese the costoMese to set
   */
  public void setCostoMese(Double costoMese) {
    this.costoMese = costoMese;
  }

  /**
   * @return the costoMeseIva
   */
  public Double getCostoMeseIva() {
    return costoMeseIva;
  }

  /**
   * @param costoMeseIva the costoMeseIva to set
   */
  public void setCostoMeseIva(Double costoMeseIva) {
    this.costoMeseIva = costoMeseIva;
  }

  /**
   * @return the dataInzioValid
   */
  public String getDataInzioValid() {
    return dataInzioValid;
  }

  /**
   * @param dataInzioValid the dataInzioValid to set
   */
  public void setDataInzioValid(String dataInzioValid) {
    this.dataInzioValid = dataInzioValid;
  }

  /**
   * @return the dataFineValid
   */
  public String getDataFineValid() {
    return dataFineValid;
  }

  /**
   * @param dataFineValid the dataFineValid to set
   */
  public void setDataFineValid(String dataFineValid) {
    this.dataFineValid = dataFineValid;
  }

  /**
   * @return the codiceCombEnergia
   */
  public Boolean getCodiceCombEnergia() {
    return codiceCombEnergia;
  }

  /**
   * @param codiceCombEnergia the codiceCombEnergia to set
   */
  public void setCodiceCombEnergia(Boolean codiceCombEnergia) {
    this.codiceCombEnergia = codiceCombEnergia;
  }

  /**
   * @return the codiceCombGas
   */
  public Boolean getCodiceCombGas() {
    return codiceCombGas;
  }

  /**
   * @param codiceCombGas the codiceCombGas to set
   */
  public void setCodiceCombGas(Boolean codiceCombGas) {
    this.codiceCombGas = codiceCombGas;
  }

  /**
   * @return the codiceCombAdsl
   */
  public Boolean getCodiceCombAdsl() {
    return codiceCombAdsl;
  }

  /**
   * @param codiceCombAdsl the codiceCombAdsl to set
   */
  public void setCodiceCombAdsl(Boolean codiceCombAdsl) {
    this.codiceCombAdsl = codiceCombAdsl;
  }

  /**
   * @return the codiceCombVoce
   */
  public Boolean getCodiceCombVoce() {
    return codiceCombVoce;
  }

  /**
   * @param codiceCombVoce the codiceCombVoce to set
   */
  public void setCodiceCombVoce(Boolean codiceCombVoce) {
    this.codiceCombVoce = codiceCombVoce;
  }

}
