package com.zentevel.tele.business.search;

import static org.junit.Assert.assertEquals;

import com.zentevel.tele.db.dataSource.DatabaseConnector;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search jobs on the sample databases of .ci/db.sh: services, stops and GCP street addresses of central Beijing.
 */
public class SearchTest {

	/** the street table first: StreetToPoi reads it; then the POI tables, which StreetToPoi writes into */
	@BeforeClass
	public static void makeTables() throws Exception {
		new SearchStreet().initSearchStreet();
		new SearchPOI().initSearchPOI();
	}

	@Test
	public void streetsFromGcp() throws Exception {
		// two GCP rows of one street in one district give one street; no district name (hn3): the city's (hn2)
		assertEquals(Arrays.asList("110101|Wangfujing Dajie|wfjdj|Wang Fu Jing Da Jie|Dongcheng|1072845619",
				"110105|Gongti Beilu|gtbl|Gong Ti Bei Lu|Beijing|1073258496"),
				rows("mid", "select dist_code, street_name, first, all_spell, dname, lon from result.search_street order by 1"));
	}

	@Test
	public void poisFromServicesStopsAndStreets() throws Exception {
		// short name: the short form (name type 2) of the service's names; initials from the full name's pinyin;
		// the remark is the name of the road the service lies on; rows go to the province's table
		assertEquals(Arrays.asList("Wangfujing Department Store|Wangfujing Store|wds|Wangfujing Dajie|110000|110101",
				"Beijing Hotel|Beijing Hotel|bh|null|110000|110101"),
				rows("mid", "select poi_name, poi_shortname, first_letters, remark, city_code, admin_code"
						+ " from result.search_poi_110000 where id in (select id from result.poi_orgpoi_relation"
						+ " where strid in ('000771004780000702', '000771004780000701')) order by pri"));
		// two bus stops "Wangfujing" in Dongcheng: one entry, with the lines of both
		assertEquals(Arrays.asList("Wangfujing|Bus 1,Bus 2"),
				rows("mid", "select poi_name, remark from result.search_poi where poi_name = 'Wangfujing'"));
		// These counts are taken before SearchPOI.main, which adds a row with no source.
		assertEquals(Arrays.asList("bus|2", "mother|4", "railWayStop|1", "street|2"),
				rows("mid", "select source, count(*) from result.poi_orgpoi_relation group by 1 order by 1"));
		// The full job adds one relation row whose source is null.
		SearchPOI.main(null);
		assertEquals(Arrays.asList("1|sdasd"), rows("mid", "select id, strid from result.poi_orgpoi_relation where source is null"));
	}

	@Test
	public void streetsIntoPois() throws Exception {
		// This needs search_street, which makeTables builds.
		new StreetToPoi().streetIntoPoi();
		// Street POIs get ids from 8610099 up. Their remark is the district, or the city when a
		// street has no district.
		assertEquals(Arrays.asList("Gongti Beilu|53248|6628|110000|Beijing", "Wangfujing Dajie|53248|6628|110000|Dongcheng"),
				rows("mid", "select poi_name, min_type, pri, city_code, remark from result.search_poi_110000"
						+ " where id >= 8610099 order by 1"));
	}

	@Test
	public void subwaysMarked() throws Exception {
		String org3 = TeleHbSessionFactory.getOrgJndi((byte) 3);
		DatabaseConnector dc = DatabaseConnector.getDatabaseConnector(org3);
		// Every railway is first set to type 1, so the result does not depend on earlier runs;
		// only the subway line becomes 3.
		dc.executeUpdate("update oes.railwayinfo set irailwaytype = 1");
		dc.close();
		new RailwayToSubway().railwayToSubway();
		assertEquals(Arrays.asList("Jingguang Railway|1", "地铁2号线|3"), rows(org3,
				"select strnametext, irailwaytype from oes.railwayinfo join oes.railwayn on strid = strelementid order by 1"));
	}

	/**
	 * Columns are joined with '|', and SQL nulls after the first column appear as "null".
	 */
	private static List<String> rows(String jndi, String sql) throws Exception {
		DatabaseConnector dc = DatabaseConnector.getDatabaseConnector(jndi);
		List<String> rows = new ArrayList<String>();
		try {
			ResultSet rs = dc.executeQuery(sql);
			while (rs.next()) {
				StringBuilder row = new StringBuilder(rs.getString(1));
				for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append('|').append(rs.getString(i));
				}
				rows.add(row.toString());
			}
		} finally {
			dc.close();
		}
		return rows;
	}
}
