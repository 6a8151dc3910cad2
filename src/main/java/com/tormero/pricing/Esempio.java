/*
 * Prices one XML request against a throwaway database: main opens a single connection through
 * QueryManager, runs the classpath schema.sql and then the tariff script named by args[0] through
 * eseguiScript, unmarshals args[1] with JAXB, prices it with ConfiguratoreCentralizzato and
 * marshals the formatted response to standard output. Both scripts run, in that order, before any
 * pricing starts.
 */
package com.tormero.pricing;

import com.tormero.pricing.db.DbManager;
import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.domain.ObjectFactory;
import com.tormero.pricing.domain.Pricing;
import com.tormero.pricing.domain.ResponsePrincing;
import com.tormero.pricing.pricing.DB_TYPE;
import com.tormero.pricing.service.impl.ConfiguratoreCentralizzato;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Esempio di chiamante: carica schema.sql e il file di tariffe dato come primo argomento in un
 * database SQLite in memoria, prezza la richiesta XML data come secondo argomento e stampa la
 * risposta.
 */
public class Esempio {

	public static void main(String[] args) throws Exception {
		Map<String, Object> conf = new HashMap<String, Object>();
		conf.put(DbManager.DBTYPE, DB_TYPE.SQLLITE);
		conf.put(DbManager.DRIVER, "org.sqlite.JDBC");
		// With SQLite's in-memory URL each connection sees its own empty database, so the scripts
		// and the pricing must share this one connection.
		conf.put(DbManager.URL, "jdbc:sqlite::memory:");

		QueryManager qMan = new QueryManager((String) conf.get(DbManager.DRIVER), (String) conf.get(DbManager.URL), true);
		Connection conn = qMan.openConnection((String) conf.get(DbManager.DRIVER), (String) conf.get(DbManager.URL));
		try {
			try (InputStream schema = Esempio.class.getResourceAsStream("/schema.sql")) {
				eseguiScript(new String(schema.readAllBytes(), StandardCharsets.UTF_8), conn);
			}
			eseguiScript(Files.readString(Paths.get(args[0])), conn);

			JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
			Pricing pricing = (Pricing) context.createUnmarshaller().unmarshal(new File(args[1]));
			ResponsePrincing risposta = new ConfiguratoreCentralizzato(conf).calculatePackagePrice(pricing, conn, qMan);

			Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(risposta, System.out);
		} finally {
			// Runs even when a script, the unmarshalling or the pricing fails, so the connection
			// and its in-memory database are never left open.
			qMan.closeConnection(conn);
		}
	}

	/**
	 * Esegue uno script SQL, un'istruzione per ogni ';'. Le righe di commento '--' sono saltate.
	 */
	public static void eseguiScript(String script, Connection conn) throws Exception {
		StringBuilder senzaCommenti = new StringBuilder();
		// Lines are tested after trim, so indented '--' lines are dropped too, while a '--' after
		// code on the same line stays in the statement.
		for (String riga : script.split("\n")) {
			if (!riga.trim().startsWith("--")) {
				senzaCommenti.append(riga).append('\n');
			}
		}
		try (Statement statement = conn.createStatement()) {
			// Splitting on ';' is purely textual, so a script must keep ';' out of string
			// literals.
			for (String istruzione : senzaCommenti.toString().split(";")) {
				if (!istruzione.trim().isEmpty()) {
					statement.execute(istruzione);
				}
			}
		}
	}
}
