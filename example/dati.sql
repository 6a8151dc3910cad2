-- Small tariff data set for the example request (richiesta.xml).

-- Campaigns: 1 energia, 2 gas, 3 voce, 4 ADSL, 5 mobile
INSERT INTO cPI_TipoServizio VALUES (1, 'energia'), (2, 'gas'), (3, 'WLR'), (4, 'Adsl'), (5, 'Mobile');
INSERT INTO cPI_Campagne VALUES
	(1, 1, 0.10, 0.09, 0.08, '2026-01-01 00:00:00', '2026-12-31 00:00:00', 0.10),
	(2, 2, 0.40, NULL, NULL, '2026-01-01 00:00:00', '2026-12-31 00:00:00', 0.22),
	(3, 3, 0, NULL, NULL, '2026-01-01 00:00:00', '2026-12-31 00:00:00', 0.22),
	(4, 4, 0, NULL, NULL, '2026-01-01 00:00:00', NULL, 0.22),
	(5, 5, 0, NULL, NULL, '2026-01-01 00:00:00', '2026-12-31 00:00:00', 0.22);
INSERT INTO cPI_CostiAttivazione VALUES ('energia', 1, 20), ('gas', 2, 30), ('Voce', 3, 25), ('Adsl', 4, 35);
INSERT INTO cPI_Componenti VALUES (1, 'QESR'), (2, 'QEOG'), (3, 'QFSR'), (4, 'QFOG'), (5, 'QPSR'), (6, 'QPOG'),
	(7, 'QFDBT'), (8, 'QED46_48_73'), (9, 'QED45_44'), (10, 'QEDBT'), (11, 'IMP'),
	(20, 'ACC'), (21, 'ADD'), (22, 'FISSA'), (23, 'VAR');
INSERT INTO cPI_Scaglioni VALUES (1, 1, 0, 999999, 999999),
	(10, 2, 0, 120, 120), (11, 2, 120, 480, 360), (12, 2, 480, 1560, 1080), (13, 2, 1560, 999999, 999999),
	(20, 2, 0, 999999, 999999);

-- Energia
INSERT INTO cPI_Eng_Potenze VALUES (1, 'D2', 0, 6);
INSERT INTO cPI_Eng_Valori VALUES
	(1, 1, 1, 0.008, '2025-01-01 00:00:00', NULL), (2, 1, 1, 0.006, '2025-01-01 00:00:00', NULL),
	(3, 1, 1, 12, '2025-01-01 00:00:00', NULL), (4, 1, 1, 6, '2025-01-01 00:00:00', NULL),
	(5, 1, 1, 18, '2025-01-01 00:00:00', NULL), (6, 1, 1, 3, '2025-01-01 00:00:00', NULL),
	(7, 1, 1, 20, '2025-01-01 00:00:00', NULL), (8, 1, 1, 0.01, '2025-01-01 00:00:00', NULL),
	(9, 1, 1, 0.005, '2025-01-01 00:00:00', NULL), (10, 1, 1, 0.01, '2025-01-01 00:00:00', NULL),
	(11, 1, 1, 0.0227, '2025-01-01 00:00:00', NULL);
INSERT INTO cpi_eng_perditerete VALUES ('D2', 0.102);
INSERT INTO cPI_Eng_PrezziUnitari VALUES (0.08), (0.10), (0.12), (0.14), (0.16), (0.18), (0.20);
INSERT INTO CPI_Grigliaenergia VALUES (0.10, 0.05), (0.10, 0.06), (0.12, 0.06), (0.12, 0.07), (0.14, 0.07);
INSERT INTO cPI_ConsumoCampagnaEE VALUES (1, 1, 0, NULL, 0.15, 0.05);
INSERT INTO cPI_Eng_Sdc VALUES
	(0, 3, 'Residente', '2026-01-01 00:00:00', '2026-03-31 00:00:00', 0.21, 0.22, 0.20, 2700),
	(0, 3, 'Residente', '2025-10-01 00:00:00', '2025-12-31 00:00:00', 0.23, 0.24, 0.22, 2700),
	(0, 3, 'Non Residente', '2026-01-01 00:00:00', '2026-03-31 00:00:00', 0.25, 0.26, 0.24, 2700);
INSERT INTO cPI_Vincoli_PsPm VALUES ('VINCOLD2', 0.5, 1.5, 'Vincolo tariffa D2'),
	('VINCOLNOD2', 0.6, 1.4, 'Vincolo altre tariffe');

-- Gas
INSERT INTO cPI_Citta VALUES ('ROMA', 'Lazio', 12, 3, 'D', 'D'), ('L''AQUILA', 'Abruzzo', 13, 4, 'E', 'E');
INSERT INTO cPI_TipoImposte VALUES (1, 'CIV', 'Civile'), (2, 'IND', 'Industriale');
INSERT INTO cPI_TipoPdr VALUES (1, 'C1');
INSERT INTO cPI_Gas_AccisaAdd VALUES
	(20, 10, 3, 'D', 'D', 12, 1, '2025-01-01 00:00:00', NULL, 0.044, 0.10),
	(20, 11, 3, 'D', 'D', 12, 1, '2025-01-01 00:00:00', NULL, 0.175, 0.22),
	(20, 12, 3, 'D', 'D', 12, 1, '2025-01-01 00:00:00', NULL, 0.170, 0.22),
	(20, 13, 3, 'D', 'D', 12, 1, '2025-01-01 00:00:00', NULL, 0.186, 0.22),
	(21, 10, 3, 'D', 'D', 12, 1, '2025-01-01 00:00:00', NULL, 0.0103, 0.10),
	(21, 11, 3, 'D', 'D', 12, 1, '2025-01-01 00:00:00', NULL, 0.031, 0.22),
	(20, 10, 4, 'E', 'E', 13, 1, '2025-01-01 00:00:00', NULL, 0.044, 0.10),
	(21, 10, 4, 'E', 'E', 13, 1, '2025-01-01 00:00:00', NULL, 0.0103, 0.10);
INSERT INTO cPI_Gas_VariabileFissa VALUES
	(22, 20, 1, 3, '2025-01-01 00:00:00', NULL, 60, 0.10),
	(23, 10, 1, 3, '2025-01-01 00:00:00', NULL, 0.05, 0.10),
	(23, 11, 1, 3, '2025-01-01 00:00:00', NULL, 0.09, 0.10),
	(23, 12, 1, 3, '2025-01-01 00:00:00', NULL, 0.08, 0.10),
	(22, 20, 1, 4, '2025-01-01 00:00:00', NULL, 60, 0.10),
	(23, 10, 1, 4, '2025-01-01 00:00:00', NULL, 0.05, 0.10);
INSERT INTO cPI_Gas_PrezziUnitari VALUES (0.80), (0.85), (0.90), (0.925), (0.95), (1.00), (1.05), (1.10), (1.20);
INSERT INTO CPI_Grigliagas VALUES (0.85, 0.42), (0.85, 0.425), (0.90, 0.60), (0.95, 0.70);
INSERT INTO cPI_ConsumoCampagnaGas VALUES (2, 3, 1, 0, NULL, 0.10, 0.05), (2, 4, 1, 0, NULL, 0.10, 0.05);
INSERT INTO cPI_Gas_Sdc VALUES (3, '2026-01-01 00:00:00', '2026-03-31 00:00:00', 1150.4, 1400),
	(3, '2025-10-01 00:00:00', '2025-12-31 00:00:00', 1180.9, 1400);

-- Voce and ADSL
INSERT INTO cPI_Bundles VALUES (1, '300', 3, 10, 12.2, 5), (2, '100', 3, 5, 6.1, 0), (3, '7MEGA', 4, 20, 24.4, 49);
INSERT INTO cPI_Tipilinee VALUES (1, 'POTS', 3, 15, 18.3, 40);
INSERT INTO cPI_Carriers VALUES (1, 'TI');
INSERT INTO cPI_rete VALUES (1, 'RTG', 3, 2, 2.44, 0);
INSERT INTO cPI_NumeriAggiuntivi VALUES (1, 3, 1.5, 1.83);
INSERT INTO cPI_tipoOpzioni VALUES (1);
INSERT INTO cPI_Opzioni VALUES ('SEGR', 3, 1, 1, 3, 2, 2.44, 0), ('IPFISSO', 4, NULL, NULL, 4, 5, 6.1, 10);
INSERT INTO cPI_AnagraficaListini VALUES
	('EPS0100', 0.10, 'PS', 1, NULL, 1), ('EPM0050', 0.05, 'PM', 1, NULL, 1),
	('EPS0120', 0.12, 'PS', 1, NULL, 1), ('EPM0060', 0.06, 'PM', 1, NULL, 1),
	('GPS0850', 0.85, 'PS', 2, NULL, 1), ('GPM0420', 0.42, 'PM', 2, NULL, 1), ('GPM0425', 0.425, 'PM', 2, NULL, 1),
	('VPS1', 0.05, 'PS', 3, 3, 1), ('VPM1', 0.025, 'PM', 3, 3, 1),
	('VPS2', 0.06, 'PS', 3, 3, 2), ('VPM2', 0.03, 'PM', 3, 3, 2);

-- Mobile
INSERT INTO cPI_Mobile VALUES
	(1, 101, 'Pacchetto Famiglia', 'pacchetto', 1, 1, 'Famiglia', '1000', '100', '20', 5, 15, 18.3, 10, '2026-01-01', NULL),
	(2, 102, 'SIM Base', 'sim', 2, 2, 'Base', '500', '50', '10', 5, 9, 10.98, 5, '2026-01-01', NULL);
INSERT INTO cPI_ScontiMobile VALUES (1, 5, 1, 2, 0.1), (2, 5, 3, 5, 0.2);
