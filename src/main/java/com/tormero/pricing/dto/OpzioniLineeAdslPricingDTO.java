/*
 * Holds one ADSL line option code, bound by JAXB as an XML attribute through its annotated setter.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class OpzioniLineeAdslPricingDTO implements Serializable {

  private static final long serialVersionUID = 4734233110663583774L;

  private String codiceOpzione;

  public String getCodiceOpzione() {
    return codiceOpzione;
  }

  @XmlAttribute
  public void setCodiceOpzione(String codiceOpzione) {
    this.codiceOpzione = codiceOpzione;
  }


}
