/*
 * Holds the voce figures on top of the mobile package fields inherited from PrezzoMobileDto. The
 * fixed package, the line, the line type and the additional cost each come in three doubles:
 * plain, Ivato and Att. Three per-line totals and a list of option costs complete it, and every
 * value is stored as given, with no checks or rounding.
 */
package com.tormero.pricing.dto;

import java.util.List;

/**
 * Voce prices of the packages and of one line: the mobile package of PrezzoMobileDto, the fixed
 * one and the line's costs; the ADSL twin is PrezzoADSLDTO. Nothing here computes the totals, the
 * caller sets them.
 */
public class PrezzoVOCEDTO extends PrezzoMobileDto {

  /**
   * Serialization identifier; changing it makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 2913345687190318527L;
  /**
   * Fixed-package price as the plain, Ivato and Att trio; the cost fields below split the same
   * three ways and all stay 0.0 until set.
   */
  private double prezzoPacchettoFisso;
  private double prezzoPacchettoFissoIvato;
  private double prezzoPacchettoFissoAtt;
  private double costoLinea;
  private double costoLineaIvato;
  private double costoLineaAtt;
  /**
   * Its Att field is spelled costoTipoLineaoAtt and its getter and setter carry that spelling, so
   * the bean property is costoTipoLineaoAtt; renaming either side changes what bean-based mapping
   * sees.
   */
  private double costoTipoLinea;
  private double costoTipoLineaIvato;
  private double costoTipoLineaoAtt;
  private double costoAggiuntivo;
  private double costoAggiuntivoIvato;
  private double costoAggiuntivoAtt;
  /**
   * Per-line totals, one per variant: plain, Ivato and activation; setting a component field does
   * not update them.
   */
  private double totaleCostoPerLinea;
  private double totaleCostoIvatoPerLinea;
  private double totaleAttivazionePerLinea;
  /**
   * Null until setCostiOpzioni is called.
   */
  private List<CostiOpzioneDTO> costiOpzioni;

  public double getPrezzoPacchettoFisso() {
    return prezzoPacchettoFisso;
  }

  public void setPrezzoPacchettoFisso(double prezzoPacchettoFisso) {
    this.prezzoPacchettoFisso = prezzoPacchettoFisso;
  }

  public double getPrezzoPacchettoFissoIvato() {
    return prezzoPacchettoFissoIvato;
  }

  public void setPrezzoPacchettoFissoIvato(double prezzoPacchettoFissoIvato) {
    this.prezzoPacchettoFissoIvato = prezzoPacchettoFissoIvato;
  }

  public double getPrezzoPacchettoFissoAtt() {
    return prezzoPacchettoFissoAtt;
  }

  public void setPrezzoPacchettoFissoAtt(double prezzoPacchettoFissoAtt) {
    this.prezzoPacchettoFissoAtt = prezzoPacchettoFissoAtt;
  }

  public double getCostoLinea() {
    return costoLinea;
  }

  public void setCostoLinea(double costoLinea) {
    this.costoLinea = costoLinea;
  }

  public double getCostoLineaIvato() {
    return costoLineaIvato;
  }

  public void setCostoLineaIvato(double costoLineaIvato) {
    this.costoLineaIvato = costoLineaIvato;
  }

  public double getCostoLineaAtt() {
    return costoLineaAtt;
  }

  public void setCostoLineaAtt(double costoLineaAtt) {
    this.costoLineaAtt = costoLineaAtt;
  }

  public double getCostoTipoLinea() {
    return costoTipoLinea;
  }

  public void setCostoTipoLinea(double costoTipoLinea) {
    this.costoTipoLinea = costoTipoLinea;
  }

  public double getCostoTipoLineaIvato() {
    return costoTipoLineaIvato;
  }

  public void setCostoTipoLineaIvato(double costoTipoLineaIvato) {
    this.costoTipoLineaIvato = costoTipoLineaIvato;
  }

  public double getCostoTipoLineaoAtt() {
    return costoTipoLineaoAtt;
  }

  public void setCostoTipoLineaoAtt(double costoTipoLineaoAtt) {
    this.costoTipoLineaoAtt = costoTipoLineaoAtt;
  }

  public double getCostoAggiuntivo() {
    return costoAggiuntivo;
  }

  public void setCostoAggiuntivo(double costoAggiuntivo) {
    this.costoAggiuntivo = costoAggiuntivo;
  }

  public double getCostoAggiuntivoIvato() {
    return costoAggiuntivoIvato;
  }

  public void setCostoAggiuntivoIvato(double costoAggiuntivoIvato) {
    this.costoAggiuntivoIvato = costoAggiuntivoIvato;
  }

  public double getCostoAggiuntivoAtt() {
    return costoAggiuntivoAtt;
  }

  public void setCostoAggiuntivoAtt(double costoAggiuntivoAtt) {
    this.costoAggiuntivoAtt = costoAggiuntivoAtt;
  }

  public double getTotaleCostoPerLinea() {
    return totaleCostoPerLinea;
  }

  public void setTotaleCostoPerLinea(double totaleCostoPerLinea) {
    this.totaleCostoPerLinea = totaleCostoPerLinea;
  }

  public double getTotaleCostoIvatoPerLinea() {
    return totaleCostoIvatoPerLinea;
  }

  public void setTotaleCostoIvatoPerLinea(double totaleCostoIvatoPerLinea) {
    this.totaleCostoIvatoPerLinea = totaleCostoIvatoPerLinea;
  }

  public double getTotaleAttivazionePerLinea() {
    return totaleAttivazionePerLinea;
  }

  public void setTotaleAttivazionePerLinea(double totaleAttivazionePerLinea) {
    this.totaleAttivazionePerLinea = totaleAttivazionePerLinea;
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show through this
   * object.
   */
  public void setCostiOpzioni(List<CostiOpzioneDTO> costiOpzioni) {
    this.costiOpzioni = costiOpzioni;
  }

}
