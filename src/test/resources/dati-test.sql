-- Test tariffs: round figures so that every expected price can be worked out by hand.

INSERT INTO cPI_TipoServizio VALUES (3, 'WLR'), (4, 'Adsl');
INSERT INTO cPI_Campagne VALUES
	(1, 1, 0.10, 0.10, 0.10, '2026-01-01 00:00:00', '2026-12-31 00:00:00', 0.10),
	(2, 2, 0.50, NULL, NULL, '2026-01-01 00:00:00', NULL, 0.22),
	(3, 3, 0, NULL, NULL, '2026-01-01 00:00:00', '2026-12-31 00:00:00', 0.22),
	(4, 4, 0, NULL, NULL, '2026-02-01 00:00:00', NULL, 0.22),
	(5, 5, 0, NULL, NULL, '2026-01-01 00:00:00', NULL, 0.22);
INSERT INTO cPI_CostiAttivazione VALUES ('energia', 1, 20), ('gas', 2, 30), ('Voce', 3, 25), ('Adsl', 4, 35);
INSERT INTO cPI_ConsumoCampagna VALUES (1, 0, 1000, 0.2, 0.05), (1, 1001, 9999, 0.3, 0.07);
INSERT INTO cPI_Componenti VALUES (1, 'QESR'), (2, 'QEOG'), (3, 'QFSR'), (4, 'QFOG'), (5, 'QPSR'), (6, 'QPOG'),
	(7, 'QFDBT'), (8, 'QED46_48_73'), (9, 'QED45_44'), (10, 'QEDBT'), (11, 'IMP'),
	(20, 'ACC'), (21, 'ADD'), (22, 'FISSA'), (23, 'VAR');
INSERT INTO cPI_Scaglioni VALUES (1, 1, 0, 999999, 999999),
	(10, 2, 0, 100, 100), (11, 2, 100, 999999, 999999), (20, 2, 0, 999999, 999999);

-- Energia: one band; a month costs QESR 0.01 a kWh, QFSR 12/12, QPSR 4/12 a kW, IMP 0.02 a taxed kWh
-- and losses of 10% of its purchase.
INSERT INTO cPI_Eng_Potenze VALUES (1, 'D2', 0, 6);
INSERT INTO cPI_Eng_Valori VALUES
	(1, 1, 1, 0.01, '2025-01-01 00:00:00', NULL), (2, 1, 1, 0, '2025-01-01 00:00:00', NULL),
	(3, 1, 1, 12, '2025-01-01 00:00:00', NULL), (4, 1, 1, 0, '2025-01-01 00:00:00', NULL),
	(5, 1, 1, 4, '2025-01-01 00:00:00', NULL), (6, 1, 1, 0, '2025-01-01 00:00:00', NULL),
	(7, 1, 1, 0, '2025-01-01 00:00:00', NULL), (8, 1, 1, 0, '2025-01-01 00:00:00', NULL),
	(9, 1, 1, 0, '2025-01-01 00:00:00', NULL), (10, 1, 1, 0, '2025-01-01 00:00:00', NULL),
	(11, 1, 1, 0.02, '2025-01-01 00:00:00', NULL);
INSERT INTO cpi_eng_perditerete VALUES ('D2', 0.1);
INSERT INTO cPI_Eng_PrezziUnitari VALUES (0.06), (0.10), (0.20);
INSERT INTO cPI_ConsumoCampagnaEE VALUES (1, 1, 0, NULL, 0.1, 0.1);
INSERT INTO cPI_Eng_Sdc VALUES
	(0, 3, 'Residente', '2025-10-01 00:00:00', '2025-12-31 00:00:00', 0.23, 0.24, 0.22, 2700),
	(0, 3, 'Residente', '2026-01-01 00:00:00', '2026-03-31 00:00:00', 0.21, 0.22, 0.20, 2700),
	(0, 3, 'Non Residente', '2026-01-01 00:00:00', '2026-03-31 00:00:00', 0.25, 0.26, 0.24, 2700),
	(3, 6, 'Residente', '2026-01-01 00:00:00', '2026-03-31 00:00:00', 0.27, 0.28, 0.26, 3500);
INSERT INTO CPI_Grigliaenergia VALUES (0.08, 0.04), (0.09, 0.04);
INSERT INTO cPI_Vincoli_PsPm VALUES ('VINCOLD2', 0.5, 1.5, 'D2'), ('VINCOLNOD2', 0.6, 1.4, 'altre');

-- Gas: bands of 100 and beyond; ACC 0.01 then 0.02, ADD 0.005, VAR 0.05, FISSA 120 a year.
INSERT INTO cPI_Citta VALUES ('TESTA', 'Regione', 1, 1, 'E', 'E'), ('L''AQUILA', 'Regione', 1, 1, 'E', 'E');
INSERT INTO cPI_TipoImposte VALUES (1, 'CIV', 'Civile');
INSERT INTO cPI_TipoPdr VALUES (1, 'C1');
INSERT INTO cPI_Gas_AccisaAdd VALUES
	(20, 10, 1, 'E', 'E', 1, 1, '2025-01-01 00:00:00', NULL, 0.01, 0.10),
	(20, 11, 1, 'E', 'E', 1, 1, '2025-01-01 00:00:00', NULL, 0.02, 0.22),
	(21, 10, 1, 'E', 'E', 1, 1, '2025-01-01 00:00:00', NULL, 0.005, 0.10),
	(21, 11, 1, 'E', 'E', 1, 1, '2025-01-01 00:00:00', NULL, 0.005, 0.22);
INSERT INTO cPI_Gas_VariabileFissa VALUES
	(22, 20, 1, 1, '2025-01-01 00:00:00', NULL, 120, 0.10),
	(23, 10, 1, 1, '2025-01-01 00:00:00', NULL, 0.05, 0.10),
	(23, 11, 1, 1, '2025-01-01 00:00:00', NULL, 0.05, 0.10);
INSERT INTO cPI_Gas_PrezziUnitari VALUES (0.85), (0.90), (0.925);
INSERT INTO cPI_ConsumoCampagnaGas VALUES (2, 1, 1, 0, NULL, 0.1, 0.1);
INSERT INTO cPI_Gas_Sdc VALUES (1, '2026-01-01 00:00:00', '2026-06-30 00:00:00', 900, 1000);
INSERT INTO CPI_Grigliagas VALUES (0.90, 0.60), (1.00, 0.80), (0.85, 0.42), (0.85, 0.425), (0.925, 0.46), (0.925, 0.462);

-- Voce and ADSL
INSERT INTO cPI_Bundles VALUES (1, '300', 3, 10, 12.2, 5), (2, '100', 3, 5, 6.1, 0), (3, '7MEGA', 4, 20, 24.4, 49);
INSERT INTO cPI_Tipilinee VALUES (1, 'POTS', 3, 15, 18.3, 40);
INSERT INTO cPI_Carriers VALUES (1, 'TI');
INSERT INTO cPI_rete VALUES (1, 'RTG', 3, 2, 2.44, 0);
INSERT INTO cPI_NumeriAggiuntivi VALUES (1, 3, 1.5, 1.83);
INSERT INTO cPI_tipoOpzioni VALUES (1);
INSERT INTO cPI_Opzioni VALUES ('SEGR', 3, 1, 1, 3, 2, 2.44, 0), ('IPFISSO', 4, NULL, NULL, 4, 5, 6.1, 10);

INSERT INTO cPI_AnagraficaListini VALUES
	('EPS06', 0.06, 'PS', 1, NULL, 1), ('EPM03', 0.03, 'PM', 1, NULL, 1),
	('GPS085', 0.85, 'PS', 2, NULL, 1), ('GPS090', 0.90, 'PS', 2, NULL, 1), ('GPS0925', 0.925, 'PS', 2, NULL, 1),
	('GPS100', 1.00, 'PS', 2, NULL, 1), ('GPM0425', 0.425, 'PM', 2, NULL, 1),
	('GPM0460', 0.46, 'PM', 2, NULL, 1), ('GPM0462', 0.462, 'PM', 2, NULL, 1),
	('VPM2', 0.03, 'PM', 3, 3, 2), ('VPS2', 0.06, 'PS', 3, 3, 2),
	('VPM1', 0.025, 'PM', 3, 3, 1), ('VPS1', 0.05, 'PS', 3, 3, 1);

-- Mobile
INSERT INTO cPI_Mobile VALUES
	(1, 101, 'Pacchetto', 'pacchetto', 1, 1, 'Pacchetto', '1000', '100', '20', 5, 15, 18.3, 10, '2026-01-01', NULL),
	(2, 102, 'SIM', 'sim', 2, 2, 'SIM', '500', '50', '10', 5, 9, 10.98, 5, '2026-01-01', NULL);
INSERT INTO cPI_ScontiMobile VALUES (1, 5, 1, 2, 0.5);
