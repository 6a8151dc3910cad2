/*
 * Carries one voice-line pricing request as a JAXB root element. Each scalar property binds to an
 * XML attribute through its annotated setter, while opzioni binds to repeated child elements, each
 * read into an OpzioniLineeVocePricingDTO. The int and long properties read 0 when their attribute
 * is absent, because that is the Java default for those types.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LineeVocePricingDTO implements Serializable {

  private static final long serialVersionUID = 4734233110663583774L;

  private String cli;
  private String tipoLinea;
  private int numeroLinee;
  private String tipoRete;
  private String operatore;
  private int numeroAggiuntivi;
  /**
   * Declared long, unlike the int counts, so the XML attribute must hold a whole number.
   */
  private long costoLineaGiaCliente;
  private List<OpzioniLineeVocePricingDTO> opzioni;

  public String getCli() {
    return cli;
  }

  /**
   * The mapping annotations sit on the setters, not the fields. JAXB pairs each getter and setter
   * into one property, so renaming either one breaks the binding.
   */
  @XmlAttribute
  public void setCli(String cli) {
    this.cli = cli;
  }

  public String getTipoLinea() {
    return tipoLinea;
  }

  @XmlAttribute
  public void setTipoLinea(String tipoLinea) {
    this.tipoLinea = tipoLinea;
  }

  public int getNumeroLinee() {
    return numeroLinee;
  }

  @XmlAttribute
  public void setNumeroLinee(int numeroLinee) {
    this.numeroLinee = numeroLinee;
  }

  public List<OpzioniLineeVocePricingDTO> getOpzioni() {
    return opzioni;
  }

  /**
   * Without a wrapper annotation, each list entry is written as a repeated sibling element named
   * after the property, not nested inside one container element.
   */
  @XmlElement
  public void setOpzioni(List<OpzioniLineeVocePricingDTO> opzioni) {
    this.opzioni = opzioni;
  }

  public String getTipoRete() {
    return tipoRete;
  }

  @XmlAttribute
  public void setTipoRete(String tipoRete) {
    this.tipoRete = tipoRete;
  }

  public String getOperatore() {
    return operatore;
  }

  @XmlAttribute
  public void setOperatore(String operatore) {
    this.operatore = operatore;
  }

  public int getNumeroAggiuntivi() {
    return numeroAggiuntivi;
  }

  @XmlAttribute
  public void setNumeroAggiuntivi(int numeroAggiuntivi) {
    this.numeroAggiuntivi = numeroAggiuntivi;
  }

  public long getCostoLineaGiaCliente() {
    return costoLineaGiaCliente;
  }

  @XmlAttribute
  public void setCostoLineaGiaCliente(long costoLineaGiaCliente) {
    this.costoLineaGiaCliente = costoLineaGiaCliente;
  }

}
