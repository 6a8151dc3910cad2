/*
 * Holds one voice-line option, read as an entry of the opzioni list in LineeVocePricingDTO. Its
 * properties bind to XML attributes through the annotated setters.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class OpzioniLineeVocePricingDTO implements Serializable {

  private static final long serialVersionUID = 4734233110663583774L;

  private String codiceOpzione;
  /**
   * This is an int here, whereas the parent line's tipoLinea is a String. The attribute must be an
   * integer, and it reads 0 when absent.
   */
  private int tipoLinea;
  private int tipoOpzione;

  public String getCodiceOpzione() {
    return codiceOpzione;
  }

  @XmlAttribute
  public void setCodiceOpzione(String codiceOpzione) {
    this.codiceOpzione = codiceOpzione;
  }

  public int getTipoLinea() {
    return tipoLinea;
  }

  @XmlAttribute
  public void setTipoLinea(int tipoLinea) {
    this.tipoLinea = tipoLinea;
  }

  public int getTipoOpzione() {
    return tipoOpzione;
  }

  @XmlAttribute
  public void setTipoOpzione(int tipoOpzione) {
    this.tipoOpzione = tipoOpzione;
  }

}
