/*
 * Opens JDBC connections through ConnectionFactory from a driver and URL, runs SQL into a list of
 * row maps, and closes connections. Callers open a connection, pass it to executeQuery as often as
 * needed, then hand it to closeConnection; executeQuery closes only its own statement and result
 * set.
 */
package com.tormero.pricing.db;

import com.tormero.pricing.db.helper.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryManager {

	
	
	
	public QueryManager(String driver, String url, boolean noConnection) throws Exception {
			Map<String, String> conf = new HashMap<String, String>();
			conf.put(ConnectionFactory.DB_CONNECTION_URL, url);
			conf.put(ConnectionFactory.DB_DRIVER, driver);
	}
	
	
	public Connection openConnection(String driver, String url) throws Exception {		

			Map<String, String> conf = new HashMap<String, String>();
			conf.put(ConnectionFactory.DB_CONNECTION_URL, url);
			conf.put(ConnectionFactory.DB_DRIVER, driver);

			Connection connectionCustom=null;
			// The caller owns the returned connection and must release it with closeConnection.
			connectionCustom = new ConnectionFactory(conf).getConnection();
			
			
			return connectionCustom;
			

		
	}
	
	
	/**
	 * Runs the query and returns each row as a map from column name to its string value. A failed
	 * query is thrown to the caller.
	 */
	public List<Map<String,Object>> executeQuery(String query,Connection connectionCustom) throws Exception{
		
		ResultSet resultSet = null;
		Statement statement = null;
		List<Map<String,Object>> output= new ArrayList<Map<String,Object>>();
		
		try{	
			statement = connectionCustom.createStatement();
			resultSet = statement.executeQuery(query);
			ResultSetMetaData metadata =resultSet.getMetaData();
			int columnCount = metadata.getColumnCount();
			List<String> columns = new ArrayList<String>();
			// JDBC column indexes start at 1, so the loop runs from 1 to columnCount inclusive.
			for(int i=1;i<=columnCount;i++){
			  String columnName = metadata.getColumnName(i);
			  columns.add(columnName);
			}	   
			
			while(resultSet.next()){
			  Map<String, Object> mapData = new HashMap<String, Object>();
			   for (String columnName : columns) {
			    // Every value is read as a string, and SQL NULL becomes null; columns sharing a
			    // name end up under one map key.
			    String value = resultSet.getString(columnName);
			    mapData.put(columnName, value);
			   }
			   output.add(mapData);
			  }
			}catch(Exception e){
				e.printStackTrace();
				throw e;
			}finally{
				// close all the connections.
				try {
					// A failure before the statement or result set is assigned leaves it null,
					// hence the checks.
					if (resultSet != null) {
						resultSet.close();
					}
					if (statement != null) {
						statement.close();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}

		return output;
	}
	
		
	public void closeConnection(Connection connectionCustom){
		
		try {					

			// Close failures, and a null connection, are printed and not rethrown.
			connectionCustom.close();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	

}
