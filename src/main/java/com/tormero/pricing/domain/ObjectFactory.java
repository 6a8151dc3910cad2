package com.tormero.pricing.domain;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry to find factory methods for the response types in this package when
 * unmarshalling. Every create method builds a new, empty object and shares nothing between calls.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.tormero.pricing.domain
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Pricing }
     * 
     */
    public Pricing createPricing() {
        return new Pricing();
    }

    /**
     * Create an instance of {@link ResponsePrincing }
     * 
     */
    public ResponsePrincing createResponsePrincing() {
        return new ResponsePrincing();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingMobileResponse }
     * 
     */
    public ResponsePrincing.PricingMobileResponse createResponsePrincingPricingMobileResponse() {
        return new ResponsePrincing.PricingMobileResponse();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingAdslResponse }
     * 
     */
    public ResponsePrincing.PricingAdslResponse createResponsePrincingPricingAdslResponse() {
        return new ResponsePrincing.PricingAdslResponse();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingVoceResponse }
     * 
     */
    public ResponsePrincing.PricingVoceResponse createResponsePrincingPricingVoceResponse() {
        return new ResponsePrincing.PricingVoceResponse();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingVoceResponse.ResponseOfferta }
     * 
     */
    public ResponsePrincing.PricingVoceResponse.ResponseOfferta createResponsePrincingPricingVoceResponseResponseOfferta() {
        return new ResponsePrincing.PricingVoceResponse.ResponseOfferta();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingGasResponse }
     * 
     */
    public ResponsePrincing.PricingGasResponse createResponsePrincingPricingGasResponse() {
        return new ResponsePrincing.PricingGasResponse();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingGasResponse.ResponseOfferta }
     * 
     */
    public ResponsePrincing.PricingGasResponse.ResponseOfferta createResponsePrincingPricingGasResponseResponseOfferta() {
        return new ResponsePrincing.PricingGasResponse.ResponseOfferta();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingEnergiaResponse }
     * 
     */
    public ResponsePrincing.PricingEnergiaResponse createResponsePrincingPricingEnergiaResponse() {
        return new ResponsePrincing.PricingEnergiaResponse();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingEnergiaResponse.ResponseOfferta }
     * 
     */
    public ResponsePrincing.PricingEnergiaResponse.ResponseOfferta createResponsePrincingPricingEnergiaResponseResponseOfferta() {
        return new ResponsePrincing.PricingEnergiaResponse.ResponseOfferta();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Consumi }
     * 
     */
    public ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Consumi createResponsePrincingPricingEnergiaResponseResponseOffertaConsumi() {
        return new ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Consumi();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingMobileResponse.ResponseOfferta }
     * 
     */
    public ResponsePrincing.PricingMobileResponse.ResponseOfferta createResponsePrincingPricingMobileResponseResponseOfferta() {
        return new ResponsePrincing.PricingMobileResponse.ResponseOfferta();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingAdslResponse.ResponseOfferta }
     * 
     */
    public ResponsePrincing.PricingAdslResponse.ResponseOfferta createResponsePrincingPricingAdslResponseResponseOfferta() {
        return new ResponsePrincing.PricingAdslResponse.ResponseOfferta();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingVoceResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo }
     * 
     */
    public ResponsePrincing.PricingVoceResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo createResponsePrincingPricingVoceResponseResponseOffertaPrezzoSforamentoMancatoConsumo() {
        return new ResponsePrincing.PricingVoceResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingGasResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo }
     * 
     */
    public ResponsePrincing.PricingGasResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo createResponsePrincingPricingGasResponseResponseOffertaPrezzoSforamentoMancatoConsumo() {
        return new ResponsePrincing.PricingGasResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc }
     * 
     */
    public ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc createResponsePrincingPricingGasResponseResponseOffertaSdc() {
        return new ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo }
     * 
     */
    public ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo createResponsePrincingPricingEnergiaResponseResponseOffertaPrezzoSforamentoMancatoConsumo() {
        return new ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc }
     * 
     */
    public ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc createResponsePrincingPricingEnergiaResponseResponseOffertaSdc() {
        return new ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc();
    }

    /**
     * Create an instance of {@link ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Consumi.Competenza }
     * 
     */
    public ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Consumi.Competenza createResponsePrincingPricingEnergiaResponseResponseOffertaConsumiCompetenza() {
        return new ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Consumi.Competenza();
    }

}
