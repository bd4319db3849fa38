/*
 * Marks subway lines in four databases: for each org JNDI index from 0 to 3, it sets irailwaytype
 * to 3 on railwayinfo rows whose strid matches a railwayn element whose name contains 地铁,
 * committing once per database.
 */
package com.zentevel.tele.business.search;

import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.sql.SQLException;

/**
 * 
 * railway类别区分
 * */
public class RailwayToSubway {

	public void railwayToSubway() throws Exception, SQLException, ClassNotFoundException {

		saveSearchPoi();
	}

	/**
	 * 
	 * 使用jdbc
	 */
	public void saveSearchPoi() {
		
		DatabaseConnector dc = null;
		
		try {

		
			// An exception on any database ends the loop, so the remaining databases are skipped,
			// and the error is only printed; the finally block closes the connector held at that
			// point.
			for (int i = 0; i < 4; i++)
			 {
				 dc = DatabaseConnector.getDatabaseConnector(TeleHbSessionFactory.getOrgJndi((byte)i));
				
				String  strHql="UPDATE oes.railwayinfo SET  irailwaytype=3  WHERE strid in("+
						 " select strelementid  from oes.railwayn where strnametext like '%地铁%' ) "  ;   ;
				 dc.prepareStatement(strHql);
				 dc.execute();
                 dc.commit();
			 }	
            
		}catch(Exception e){
			
			e.printStackTrace();
			
		} finally {
			try {
				if (dc != null) {
					dc.close();
				}

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

	}

	public static void main(String[] args) throws Exception {
		new RailwayToSubway().railwayToSubway();
	}
}
