package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Mobile package price holder with three primitive doubles that read 0.0 when unset. A missing
 * price and a zero price are indistinguishable.
 */
public class PrezzoMobileDto implements Serializable {

  private static final long serialVersionUID = 1069192210646702363L;

  private double prezzoPacchettoMobile;
  private double prezzoPacchettoMobileIvato;
  private double prezzoPacchettoMobileAtt;

  /**
   * Explicit no-argument constructor so bean frameworks can instantiate the class. Adding any
   * other constructor would otherwise remove the implicit one.
   */
  public PrezzoMobileDto() {}

  /**
   * @return the prezzoPacchettoMobile
   */
  public double getPrezzoPacchettoMobile() {
    return prezzoPacchettoMobile;
  }

  /**
   * @param prezzoPacchettoMobile the prezzoPacchettoMobile to set
   */
  public void setPrezzoPacchettoMobile(double prezzoPacchettoMobile) {
    this.prezzoPacchettoMobile = prezzoPacchettoMobile;
  }

  /**
   * @return the prezzoPacchettoMobileIvato
   */
  public double getPrezzoPacchettoMobileIvato() {
    return prezzoPacchettoMobileIvato;
  }

  /**
   * @param prezzoPacchettoMobileIvato the prezzoPacchettoMobileIvato to set
   */
  public void setPrezzoPacchettoMobileIvato(double prezzoPacchettoMobileIvato) {
    this.prezzoPacchettoMobileIvato = prezzoPacchettoMobileIvato;
  }

  /**
   * @return the prezzoPacchettoMobileAtt
   */
  public double getPrezzoPacchettoMobileAtt() {
    return prezzoPacchettoMobileAtt;
  }

  /**
   * @param prezzoPacchettoMobileAtt the prezzoPacchettoMobileAtt to set
   */
  public void setPrezzoPacchettoMobileAtt(double prezzoPacchettoMobileAtt) {
    this.prezzoPacchettoMobileAtt = prezzoPacchettoMobileAtt;
  }

}
