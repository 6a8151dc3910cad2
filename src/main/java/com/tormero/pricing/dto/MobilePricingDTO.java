package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Plain serializable bean. dataTariffa, minutiFisso and minutiMobile are held as text and never
 * parsed or validated here.
 */
public class MobilePricingDTO implements Serializable {

  private static final long serialVersionUID = -6624404346081050585L;
  private String cli;
  private String dataTariffa;
  private String minutiFisso;
  private String minutiMobile;
  /**
   * A primitive int, so an unset campaign reads 0. In MobilePromoDTO, idCampagna is a nullable
   * Integer and reads null instead.
   */
  private int idCampagna;

  public MobilePricingDTO() {
    super();
  }

  /**
   * @return the cli
   */
  public String getCli() {
    return cli;
  }

  /**
   * @param cli the cli to set
   */
  public void setCli(String cli) {
    this.cli = cli;
  }

  /**
   * @return the dataTariffa
   */
  public String getDataTariffa() {
    return dataTariffa;
  }

  /**
   * @param dataTariffa the dataTariffa to set
   */
  public void setDataTariffa(String dataTariffa) {
    this.dataTariffa = dataTariffa;
  }

  /**
   * @return the minutiFisso
   */
  public String getMinutiFisso() {
    return minutiFisso;
  }

  /**
   * @param minutiFisso the minutiFisso to set
   */
  public void setMinutiFisso(String minutiFisso) {
    this.minutiFisso = minutiFisso;
  }

  /**
   * @return the minutiMobile
   */
  public String getMinutiMobile() {
    return minutiMobile;
  }

  /**
   * @param minutiMobile the minutiMobile to set
   */
  public void setMinutiMobile(String minutiMobile) {
    this.minutiMobile = minutiMobile;
  }

  public int getIdCampagna() {
    return idCampagna;
  }

  public void setIdCampagna(int idCampagna) {
    this.idCampagna = idCampagna;
  }

}
