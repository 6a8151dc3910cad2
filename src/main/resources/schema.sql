-- Tariff tables read by the pricing library, in SQLite. Column names are declared as the code
-- reads them from each row. Dates are TEXT as 'yyyy-MM-dd 00:00:00'; a NULL end date is open.

CREATE TABLE cPI_TipoServizio (cts_id INTEGER, cts_desc TEXT COLLATE NOCASE);

CREATE TABLE cPI_Campagne (ccm_id INTEGER, ccm_tipoServizio INTEGER, ccm_costoAcquisto REAL,
	ccm_costoAcquisto2 REAL, ccm_costoAcquisto3 REAL, ccm_dtIniCam TEXT, ccm_dtFinCam TEXT, ccm_iva REAL);

CREATE TABLE cPI_CostiAttivazione (cca_servizio TEXT COLLATE NOCASE, cca_idCampagna INTEGER, cca_costo REAL);

CREATE TABLE cPI_ConsumoCampagna (ccc_idCam INTEGER, ccc_consumoDa INTEGER, ccc_cosumoA INTEGER,
	ccc_margine REAL, ccc_perceRelax REAL);

CREATE TABLE cPI_AnagraficaListini (cal_codice TEXT, cal_prezzo REAL, cal_tipo TEXT, cal_tipoServizio INTEGER,
	cal_campagna INTEGER, cal_ramo INTEGER);

CREATE TABLE cPI_Scaglioni (csc_idScagl INTEGER, csc_tipoServizio INTEGER, csc_min INTEGER, csc_max INTEGER,
	csc_consumi INTEGER);

CREATE TABLE cPI_Componenti (cco_idCompo INTEGER, cco_Codice TEXT);

CREATE TABLE Cpi_CombinazioneServizi (ccs_idcombinazione INTEGER, ccs_codiceCombEnergia INTEGER,
	ccs_codiceCombGas INTEGER, ccs_codiceCombAdsl INTEGER, ccs_codiceCombVoce INTEGER);

CREATE TABLE cPI_MobilePromo (cmp_id INTEGER, cmp_idCampagna INTEGER, cpi_idcodcombpac INTEGER,
	cmp_costoAttivazione REAL, cmp_costoMese REAL, cmp_costoMeseIva REAL, cmp_dataInzioValid TEXT, cmp_dataFineValid TEXT);

-- Energia
CREATE TABLE cPI_Eng_Potenze (cep_idPoten INTEGER, cep_tarTrasp TEXT, cep_min REAL, cep_max REAL);

CREATE TABLE cPI_Eng_Valori (cvl_idCompo INTEGER, cvl_idPoten INTEGER, cvl_idScagl INTEGER, cvl_valore REAL,
	cvl_dtInizio TEXT, cvl_dtFine TEXT);

CREATE TABLE cpi_eng_perditerete (cpr_tariffaTrasporto TEXT, cpr_value REAL);

CREATE TABLE cPI_Eng_PrezziUnitari (cue_value REAL);

CREATE TABLE cPI_ConsumoCampagnaEE (cce_idCam INTEGER, cce_idpoten INTEGER, cce_consumoDa INTEGER,
	cce_consumoA INTEGER, cce_margine REAL, cce_perceRelax REAL);

CREATE TABLE cPI_Eng_Sdc (csd_potDa REAL, csd_potA REAL, csd_tipoCliente TEXT, csd_dtInival TEXT, csd_dtFinval TEXT,
	csd_przMono REAL, csd_przBioNonPnt REAL, csd_przBioPnt REAL, csd_consumoAnnTot REAL);

CREATE TABLE CPI_Grigliaenergia (cge_ps REAL, cge_pm REAL);

CREATE TABLE cPI_Vincoli_PsPm (cvi_vincolCode TEXT, cvi_vincolPs REAL, cvi_vincolPm REAL, cvi_vincolDesc TEXT);

-- Gas
CREATE TABLE cPI_Citta (cct_desc TEXT COLLATE NOCASE, cct_regione TEXT, cct_idRegione INTEGER,
	cct_ambitoTariffario INTEGER, cct_fasciaClimatica TEXT, cct_zonaClimatica TEXT);

CREATE TABLE cPI_TipoImposte (cti_id INTEGER, cti_cod TEXT, cti_desc TEXT);

CREATE TABLE cPI_TipoPdr (ctp_id INTEGER, ctp_codice TEXT);

CREATE TABLE cPI_Gas_AccisaAdd (caa_idComp INTEGER, caa_idScagl INTEGER, caa_ambito INTEGER,
	caa_fasciaClimatica TEXT, caa_zonaClimatica TEXT, caa_regione INTEGER, caa_idTipoImposte INTEGER,
	caa_dtInizio TEXT, caa_dtFine TEXT, caa_valore REAL, caa_iva REAL);

CREATE TABLE cPI_Gas_VariabileFissa (cva_idCompo INTEGER, cva_idScagl INTEGER, cva_idTipoPdr INTEGER,
	cva_ambito INTEGER, cva_dtInizio TEXT, cva_dtFine TEXT, cva_valore REAL, cva_iva REAL);

CREATE TABLE cPI_Gas_PrezziUnitari (cug_value REAL);

CREATE TABLE cPI_ConsumoCampagnaGas (ccg_idCam INTEGER, ccg_ambitoTariffario INTEGER, ccg_idTipoImposte INTEGER,
	ccg_consumoDa INTEGER, ccg_cosumoA INTEGER, ccg_margine REAL, ccg_perceRelax REAL);

CREATE TABLE cPI_Gas_Sdc (csg_ambitoTarif INTEGER, csg_dtInival TEXT, csg_dtFinval TEXT,
	csg_stConsTotAnnuo REAL, csg_consToTAnnuo REAL);

CREATE TABLE CPI_Grigliagas (cgg_ps REAL, cgg_pm REAL);

-- Voce and ADSL
CREATE TABLE cPI_Bundles (cbu_tipoBundle INTEGER, cbu_codice TEXT, cbu_idCampagna INTEGER, cbu_costo REAL,
	cbu_costoIva REAL, cbu_costoAttivazione REAL);

CREATE TABLE cPI_Tipilinee (ctl_id INTEGER, ctl_codice TEXT, ctl_idCampagna INTEGER, ctl_costo REAL,
	ctl_costoIva REAL, ctl_costoAttivazione REAL);

CREATE TABLE cPI_Carriers (cca_id INTEGER, cca_codice TEXT);

CREATE TABLE cPI_rete (ctr_carrier INTEGER, ctr_codice TEXT, ctr_idCampagna INTEGER, ctr_costo REAL,
	ctr_costoIva REAL, ctr_costoAttivazione REAL);

CREATE TABLE cPI_NumeriAggiuntivi (cna_valore INTEGER, cna_idCampagna INTEGER, cna_costo REAL, cna_costoIva REAL);

CREATE TABLE cPI_tipoOpzioni (cto_id INTEGER);

CREATE TABLE cPI_Opzioni (cop_codice TEXT, cop_tipoServizio INTEGER, cop_tipoLinea INTEGER, cop_tipoOpzione INTEGER,
	cop_idCampagna INTEGER, cop_costo REAL, cop_costoIva REAL, cop_costoAttivazione REAL);

-- Mobile
CREATE TABLE cPI_Mobile (cmo_id INTEGER, cmo_idProdotto INTEGER, cmo_descrizioneProdotto TEXT, cmo_tipoprodotto TEXT,
	cmo_idProfiloTariffario INTEGER, cmo_idOpzione INTEGER, cmo_descrizione TEXT, cmo_min TEXT, cmo_sms TEXT,
	cmo_giga TEXT, cmo_idCampagna INTEGER, cmo_costo REAL, cmo_costoIva REAL, cmo_costoAttivazione REAL,
	cmo_dataInizioValidita TEXT, cmo_dataFineValidita TEXT);

CREATE TABLE cPI_ScontiMobile (csc_id INTEGER, csc_Nservizi INTEGER, csc_NsimscelteDa INTEGER,
	csc_NsimscelteA INTEGER, csc_Sconto REAL);
