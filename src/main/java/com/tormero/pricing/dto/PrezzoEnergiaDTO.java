/*
 * Pairs a pod identifier with a price as a plain bean. Unlike the other pricing DTOs, it is not
 * Serializable.
 */
package com.tormero.pricing.dto;

public class PrezzoEnergiaDTO {

  private String pod;
  private double prezzo;

  public PrezzoEnergiaDTO() {

  }

  public String getPod() {
    return pod;
  }

  public void setPod(String pod) {
    this.pod = pod;
  }

  public double getPrezzo() {
    return prezzo;
  }

  public void setPrezzo(double prezzo) {
    this.prezzo = prezzo;
  }

}
