package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Holds package, option and total amounts. Nothing here computes the totals from prezzoPacchetto
 * or costiOpzioni, so the caller must set and reconcile them.
 */
public class PrezzoADSLDTO implements Serializable {

  private static final long serialVersionUID = 7905365429696738601L;
  /**
   * Primitive doubles read 0.0 when unset, so an unpriced item and a free item look the same.
   * Binary floating point makes 0.1 + 0.2 equal 0.30000000000000004, so round before display or
   * equality checks.
   */
  private double prezzoPacchetto;
  private double prezzoPacchettoIvato;
  private double prezzoPacchettoAtt;
  /**
   * The list is stored and returned by reference. Its elements must also be Serializable for Java
   * serialization of this object to succeed.
   */
  private List<CostiOpzioneDTO> costiOpzioni;
  private double totaleCosto;
  private double totaleCostoIvato;
  private double totaleAttivazione;

  public PrezzoADSLDTO() {
    super();
  }

  /**
   * @return the prezzoPacchetto
   */
  public double getPrezzoPacchetto() {
    return prezzoPacchetto;
  }

  /**
   * @param prezzoPacchetto the prezzoPacchetto to set
   */
  public void setPrezzoPacchetto(double prezzoPacchetto) {
    this.prezzoPacchetto = prezzoPacchetto;
  }

  /**
   * @return the prezzoPacchettoIvato
   */
  public double getPrezzoPacchettoIvato() {
    return prezzoPacchettoIvato;
  }

  /**
   * @param prezzoPacchettoIvato the prezzoPacchettoIvato to set
   */
  public void setPrezzoPacchettoIvato(double prezzoPacchettoIvato) {
    this.prezzoPacchettoIvato = prezzoPacchettoIvato;
  }

  /**
   * @return the prezzoPacchettoAtt
   */
  public double getPrezzoPacchettoAtt() {
    return prezzoPacchettoAtt;
  }

  /**
   * @param prezzoPacchettoAtt the prezzoPacchettoAtt to set
   */
  public void setPrezzoPacchettoAtt(double prezzoPacchettoAtt) {
    this.prezzoPacchettoAtt = prezzoPacchettoAtt;
  }

  /**
   * @return the costiOpzioni
   */
  public List<CostiOpzioneDTO> getCostiOpzioni() {
    return costiOpzioni;
  }

  /**
   * @param costiOpzioni the costiOpzioni to set
   */
  public void setCostiOpzioni(List<CostiOpzioneDTO> costiOpzioni) {
    this.costiOpzioni = costiOpzioni;
  }

  /**
   * @return the totaleCosto
   */
  public double getTotaleCosto() {
    return this.totaleCosto;
  }

  /**
   * @param totaleCosto the totaleCosto to set
   */
  public void setTotaleCosto(double totaleCosto) {
    this.totaleCosto = totaleCosto;
  }

  /**
   * @return the totaleCostoIvato
   */
  public double getTotaleCostoIvato() {
    return totaleCostoIvato;
  }

  /**
   * @param totaleCostoIvato the totaleCostoIvato to set
   */
  public void setTotaleCostoIvato(double totaleCostoIvato) {
    this.totaleCostoIvato = totaleCostoIvato;
  }

  /**
   * @return the totaleAttivazione
   */
  public double getTotaleAttivazione() {
    return totaleAttivazione;
  }

  /**
   * @param totaleAttivazione the totaleAttivazione to set
   */
  public void setTotaleAttivazione(double totaleAttivazione) {
    this.totaleAttivazione = totaleAttivazione;
  }

}
