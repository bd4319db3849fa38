/*
 * Builds filling-station view files: one level-0 query fills pfsandassmap under keys 0 and 1,
 * MakePetrolView saves each entry, MethodUtil.saveFile writes the output, and formatDuring reports
 * the elapsed time; failures are printed, not thrown.
 */
package com.zentevel.tele.business.EEye;

import com.zentevel.tele.business.EEye.bean.Servinfo;
import com.zentevel.tele.business.EEye.eyeview.MakePetrolView;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.util.MethodUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

public class PetrolFillingStation {
	protected int i = 0;
	
	protected Map<Integer, List<Servinfo>> pfsandassmap = new HashMap<Integer, List<Servinfo>>();


	public final static String WRITE_EEYE_PATH = "D:/petrol/petrol_all_output_date.txt";


	public static void main(String[] args) {
		new PetrolFillingStation().poiPetrolandSteam();
	}

	public void poiPetrolandSteam() {

		System.out.println("开始制作加油站与加汽站文件");
		long lStart = System.currentTimeMillis();

		try {
			// Both keys hold the same list object, so the level-1 view is built from level-0 data;
			// if the query throws, the map stays empty and nothing is saved.
			List<Servinfo> list = getPOIPetrolDate((byte) 0);
			pfsandassmap.put(0, list);
			pfsandassmap.put(1, list);
		} catch (DBException e) {
			e.printStackTrace();
		}


		if (!pfsandassmap.isEmpty()) {
			Set<Integer> levelset = pfsandassmap.keySet();
			for (int level : levelset) {
				// Each level is caught separately, so one failure does not stop the other level or
				// the final save.
				try {
					MakePetrolView.savePetrolView(
							pfsandassmap.get(level), level);
					System.out.println("level "
							+ pfsandassmap.get(level).size());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				MethodUtil.saveFile("D://petrolview", MethodUtil.PETROLTYPE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("加油站，加汽站文件完成!");
		System.out.println("用时："
				+ formatDuring(System.currentTimeMillis() - lStart));
	}

	public List<Servinfo> getPOIPetrolDate(byte level) throws DBException {
		Session session = TeleHbSessionFactory.getOrgHbSession(level).getSession();
		int m = 0;
		List<Servinfo> result = new ArrayList<Servinfo>();
		// Selects three service type codes and keeps only names whose name type and language type
		// are both 1; the join fetch loads those names with each Servinfo.
		String hql = "from com.zentevel.tele.business.EEye.bean.Servinfo as se inner join fetch se.astServNames as name "
				+ "where (se.irtservertype = '2080501' or se.irtservertype = '2080503'  or se.irtservertype = '2080502') and "
				+ "name.bynametype=1 and name.bylantype=1 ";
		Query query = session.createQuery(hql);
		query.setFirstResult(m);
		query.setReadOnly(true);
		result.addAll(query.list());
		System.out.println("查询全部加油站与加汽站" + level + "层数据结束");
		session.clear();
		session.close();
		return result;
	}


	/*
	 * 计算用时
	 */
	public static String formatDuring(long mss) {

		// Each unit is the remainder left by the larger unit, divided down; for example, 90061000
		// ms gives 1 day, 1 hour, 1 minute and 1 second, and leftover milliseconds are dropped.
		long days = mss / (1000 * 60 * 60 * 24);

		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);

		long seconds = (mss % (1000 * 60)) / 1000;

		return days + " days " + hours + " hours " + minutes + " minutes "
				+ seconds + " seconds ";

	}
}
