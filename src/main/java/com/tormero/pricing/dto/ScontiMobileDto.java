/*
 * Only csc_Sconto can be read back; the id, the service count and the SIM band bounds are
 * write-only here, set when a row is mapped.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * A row of cPI_ScontiMobile: the discount for a number of services and a band of SIMs.
 */
public class ScontiMobileDto implements Serializable {

  private static final long serialVersionUID = -3620481137420885190L;
  private int csc_id;
  private int csc_Nservizi;
  private int csc_NsimscelteDa;
  private int csc_NsimscelteA;
  /**
   * Boxed Double, so it stays null when never set; readers must check before unboxing.
   */
  private Double csc_Sconto;

  public void setCsc_id(int csc_id) {
    this.csc_id = csc_id;
  }

  public void setCsc_Nservizi(int csc_Nservizi) {
    this.csc_Nservizi = csc_Nservizi;
  }

  public void setCsc_NsimscelteDa(int csc_NsimscelteDa) {
    this.csc_NsimscelteDa = csc_NsimscelteDa;
  }

  public void setCsc_NsimscelteA(int csc_NsimscelteA) {
    this.csc_NsimscelteA = csc_NsimscelteA;
  }

  public Double getCsc_Sconto() {
    return csc_Sconto;
  }

  public void setCsc_Sconto(Double csc_Sconto) {
    this.csc_Sconto = csc_Sconto;
  }

}
