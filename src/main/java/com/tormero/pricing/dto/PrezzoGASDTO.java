package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Gas price result mixing Float and Double wrappers with primitives. Wrapper fields read null when
 * unset, while versione, prezzoTotale and prezzoUnitario read 0 or 0.0.
 */
public class PrezzoGASDTO implements Serializable {

  /**
   * This number also appears in PrezzoADSLDTO. Deserialization matches on class name plus this
   * value, so the repeated number does not link the two classes.
   */
  private static final long serialVersionUID = 7905365429696738601L;
  /**
   * Float keeps about 7 significant digits. For example, 123456.78f is stored as 123456.78125, and
   * widening to double keeps that error.
   */
  private Float costoPacchettoMensile;
  private Float costoPacchettoMensileIva;
  private Float tagliaAnnua;
  private Float venditaAnnua;
  private Float tagliaMensile;
  private Float venditaMensile;
  private int versione;
  /**
   * The setter for this field is named setSommaImp. Bean introspection therefore sees sommaImposte
   * as read-only plus a separate write-only sommaImp, and tools that bind by property name will
   * not fill this field.
   */
  private Double sommaImposte;
  private double prezzoTotale;
  /**
   * prezzoTotale and prezzoUnitario are set independently. No link to consumoAnnuoTotale or
   * consumoMensileTotale is enforced here.
   */
  private double prezzoUnitario; 
  private Float consumoAnnuoTotale;
  private Float consumoMensileTotale;

  public PrezzoGASDTO() {
    super();
  }

  /**
   * @return the costoPacchettoMensile
   */
  public Float getCostoPacchettoMensile() {
    return costoPacchettoMensile;
  }

  /**
   * @param costoPacchettoMensile the costoPacchettoMensile to set
   */
  public void setCostoPacchettoMensile(Float costoPacchettoMensile) {
    this.costoPacchettoMensile = costoPacchettoMensile;
  }

  /**
   * @return the costoPacchettoMensileIva
   */
  public Float getCostoPacchettoMensileIva() {
    return costoPacchettoMensileIva;
  }

  /**
   * @param costoPacchettoMensileIva the costoPacchettoMensileIva to set
   */
  public void setCostoPacchettoMensileIva(Float costoPacchettoMensileIva) {
    this.costoPacchettoMensileIva = costoPacchettoMensileIva;
  }
  
  /**
   * @return the tagliaAnnua
   */
  public Float getTagliaAnnua() {
    return tagliaAnnua;
  }

  /**
   * @param tagliaAnnua the tagliaAnnua to set
   */
  public void setTagliaAnnua(Float tagliaAnnua) {
    this.tagliaAnnua = tagliaAnnua;
  }

  /**
   * @return the venditaAnnua
   */
  public Float getVenditaAnnua() {
    return venditaAnnua;
  }

  /**
   * @param venditaAnnua the venditaAnnua to set
   */
  public void setVenditaAnnua(Float venditaAnnua) {
    this.venditaAnnua = venditaAnnua;
  }

  /**
   * @return the tagliaMensile
   */
  public Float getTagliaMensile() {
    return tagliaMensile;
  }

  /**
   * @param tagliaMensile the tagliaMensile to set
   */
  public void setTagliaMensile(Float tagliaMensile) {
    this.tagliaMensile = tagliaMensile;
  }

  /**
   * @return the venditaMensile
   */
  public Float getVenditaMensile() {
    return venditaMensile;
  }

  /**
   * @param venditaMensile the venditaMensile to set
   */
  public void setVenditaMensile(Float venditaMensile) {
    this.venditaMensile = venditaMensile;
  }

  /**
   * @return the versione
   */
  public int getVersione() {
    return versione;
  }

  /**
   * @param versione the versione to set
   */
  public void setVersione(int versione) {
    this.versione = versione;
  }

  /**
   * @return the prezzoTotale
   */
  public double getPrezzoTotale() {
    return prezzoTotale;
  }

  /**
   * @param prezzoTotale the prezzoTotale to set
   */
  public void setPrezzoTotale(double prezzoTotale) {
    this.prezzoTotale = prezzoTotale;
  }

  /**
   * @return the prezzoUnitario
   */
  public double getPrezzoUnitario() {
    return prezzoUnitario;
  }

  /**
   * @param prezzoUnitario the prezzoUnitario to set
   */
  public void setPrezzoUnitario(double prezzoUnitario) {
    this.prezzoUnitario = prezzoUnitario;
  }

  /**
   * @return the consumoAnnuoTotale
   */
  public Float getConsumoAnnuoTotale() {
    return consumoAnnuoTotale;
  }

  /**
   * @param consumoAnnuoTotale the consumoAnnuoTotale to set
   */
  public void setConsumoAnnuoTotale(Float consumoAnnuoTotale) {
    this.consumoAnnuoTotale = consumoAnnuoTotale;
  }

  /**
   * @return the consumoMensileTotale
   */
  public Float getConsumoMensileTotale() {
    return consumoMensileTotale;
  }

  /**
   * @param consumoMensileTotale the consumoMensileTotale to set
   */
  public void setConsumoMensileTotale(Float consumoMensileTotale) {
    this.consumoMensileTotale = consumoMensileTotale;
  }

  /**
   * @return the sommaImposte
   */
  public Double getSommaImposte() {
    return sommaImposte;
  }

  /**
   * @param sommaImposte the sommaImposte to set
   */
  public void setSommaImp(Double sommaImposte) {
    this.sommaImposte = sommaImposte;
  }
  
}
