package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Flat holder for one mobile offer row. Every field is a wrapper or a String, so an unset value
 * stays null rather than reading 0 or false.
 */
public class MobileDataDto implements Serializable {

  /**
   * Instances serialized under a different value fail to deserialize with InvalidClassException,
   * so keep it fixed unless breaking old serialized data is intended.
   */
  private static final long serialVersionUID = -2011270785844737495L;
  private Integer mobDatId;
  private Integer mobDatIdProdotto;
  private String mobDatdescrizioneProdotto;
  private String mobDatTipoprodotto;
  private Integer mobDatIdProfiloTariffario;
  private Integer mobDatIdOpzione;
  private String mobDatDescrizione;
  /**
   * mobDatmin, mobDatSms and mobDatGiga are kept as text. Nothing here checks that they hold
   * numbers, so code that parses them must handle null and non-numeric strings.
   */
  private String mobDatmin;
  private String mobDatSms;
  private String mobDatGiga;
  private Integer mobDatIdCampagna;
  /**
   * These costs are nullable Double. Unboxing a null one in double arithmetic throws
   * NullPointerException. mobDatCostoIva is not computed from mobDatCosto here, so callers must
   * set both and keep them consistent.
   */
  private Double mobDatCosto;
  private Double mobDatCostoIva;
  private Double mobDatCostoAttivazione;
  /**
   * Validity bounds are unparsed strings with no format enforced. Nothing here checks that the end
   * date follows the start date.
   */
  private String mobDatDataInizioValidita;
  private String mobDatDataFineValidita;

  /**
   * @return the mobDatId
   */
  public Integer getMobDatId() {
    return mobDatId;
  }

  /**
   * @param mobDatId the mobDatId to set
   */
  public void setMobDatId(Integer mobDatId) {
    this.mobDatId = mobDatId;
  }

  /**
   * @return the mobDatIdProdotto
   */
  public Integer getMobDatIdProdotto() {
    return mobDatIdProdotto;
  }

  /**
   * @param mobDatIdProdotto the mobDatIdProdotto to set
   */
  public void setMobDatIdProdotto(Integer mobDatIdProdotto) {
    this.mobDatIdProdotto = mobDatIdProdotto;
  }

  /**
   * @return the mobDatdescrizioneProdotto
   */
  public String getMobDatdescrizioneProdotto() {
    return mobDatdescrizioneProdotto;
  }

  /**
   * @param mobDatdescrizioneProdotto the mobDatdescrizioneProdotto to set
   */
  public void setMobDatdescrizioneProdotto(String mobDatdescrizioneProdotto) {
    this.mobDatdescrizioneProdotto = mobDatdescrizioneProdotto;
  }

  /**
   * @return the mobDatTipoprodotto
   */
  public String getMobDatTipoprodotto() {
    return mobDatTipoprodotto;
  }

  /**
   * @param mobDatTipoprodotto the mobDatTipoprodotto to set
   */
  public void setMobDatTipoprodotto(String mobDatTipoprodotto) {
    this.mobDatTipoprodotto = mobDatTipoprodotto;
  }

  /**
   * @return the mobDatIdProfiloTariffario
   */
  public Integer getMobDatIdProfiloTariffario() {
    return mobDatIdProfiloTariffario;
  }

  /**
   * @param mobDatIdProfiloTariffario the mobDatIdProfiloTariffario to set
   */
  public void setMobDatIdProfiloTariffario(Integer mobDatIdProfiloTariffario) {
    this.mobDatIdProfiloTariffario = mobDatIdProfiloTariffario;
  }

  /**
   * @return the mobDatIdOpzione
   */
  public Integer getMobDatIdOpzione() {
    return mobDatIdOpzione;
  }

  /**
   * @param mobDatIdOpzione the mobDatIdOpzione to set
   */
  public void setMobDatIdOpzione(Integer mobDatIdOpzione) {
    this.mobDatIdOpzione = mobDatIdOpzione;
  }

  /**
   * @return the mobDatDescrizione
   */
  public String getMobDatDescrizione() {
    return mobDatDescrizione;
  }

  /**
   * @param mobDatDescrizione the mobDatDescrizione to set
   */
  public void setMobDatDescrizione(String mobDatDescrizione) {
    this.mobDatDescrizione = mobDatDescrizione;
  }

  /**
   * @return the mobDatmin
   */
  public String getMobDatmin() {
    return mobDatmin;
  }

  /**
   * @param mobDatmin the mobDatmin to set
   */
  public void setMobDatmin(String mobDatmin) {
    this.mobDatmin = mobDatmin;
  }

  /**
   * @return the mobDatSms
   */
  public String getMobDatSms() {
    return mobDatSms;
  }

  /**
   * @param mobDatSms the mobDatSms to set
   */
  public void setMobDatSms(String mobDatSms) {
    this.mobDatSms = mobDatSms;
  }

  /**
   * @return the mobDatGiga
   */
  public String getMobDatGiga() {
    return mobDatGiga;
  }

  /**
   * @param mobDatGiga the mobDatGiga to set
   */
  public void setMobDatGiga(String mobDatGiga) {
    this.mobDatGiga = mobDatGiga;
  }

  /**
   * @return the mobDatIdCampagna
   */
  public Integer getMobDatIdCampagna() {
    return mobDatIdCampagna;
  }

  /**
   * @param mobDatIdCampagna the mobDatIdCampagna to set
   */
  public void setMobDatIdCampagna(Integer mobDatIdCampagna) {
    this.mobDatIdCampagna = mobDatIdCampagna;
  }

  /**
   * @return the mobDatCosto
   */
  public Double getMobDatCosto() {
    return mobDatCosto;
  }

  /**
   * @param mobDatCosto the mobDatCosto to set
   */
  public void setMobDatCosto(Double mobDatCosto) {
    this.mobDatCosto = mobDatCosto;
  }

  /**
   * @return the mobDatCostoIva
   */
  public Double getMobDatCostoIva() {
    return mobDatCostoIva;
  }

  /**
   * @param mobDatCostoIva the mobDatCostoIva to set
   */
  public void setMobDatCostoIva(Double mobDatCostoIva) {
    this.mobDatCostoIva = mobDatCostoIva;
  }

  /**
   * @return the mobDatCostoAttivazione
   */
  public Double getMobDatCostoAttivazione() {
    return mobDatCostoAttivazione;
  }

  /**
   * @param mobDatCostoAttivazione the mobDatCostoAttivazione to set
   */
  public void setMobDatCostoAttivazione(Double mobDatCostoAttivazione) {
    this.mobDatCostoAttivazione = mobDatCostoAttivazione;
  }

  /**
   * @return the mobDatDataInizioValidita
   */
  public String getMobDatDataInizioValidita() {
    return mobDatDataInizioValidita;
  }

  /**
   * @param mobDatDataInizioValidita the mobDatDataInizioValidita to set
   */
  public void setMobDatDataInizioValidita(String mobDatDataInizioValidita) {
    this.mobDatDataInizioValidita = mobDatDataInizioValidita;
  }

  /**
   * @return the mobDatDataFineValidita
   */
  public String getMobDatDataFineValidita() {
    return mobDatDataFineValidita;
  }

  /**
   * @param mobDatDataFineValidita the mobDatDataFineValidita to set
   */
  public void setMobDatDataFineValidita(String mobDatDataFineValidita) {
    this.mobDatDataFineValidita = mobDatDataFineValidita;
  }

}
