package com.zentevel.tele.business.taskManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentevel.tele.action.dataMake.DataBuildControlAction;
import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T4.TextTypeSetImpl;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.IInitDatabase;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.struct.TaskPakage;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;
import com.zentevel.tele.util.MethodUtil;
import com.zentevel.tele.util.NumberUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The task server and a client in this JVM on loopback, on the sample data (.ci/db.sh).
 */
public class TaskServerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// The server uses this thread's TeleConfig.
		TaskServerThread.config = TeleConfig.get();
		new TestConServlet().setUp();
		DataBuildControlAction.instance.continueBuild();
		// NORMAL is the mode both tests start from; the failed-task test sets it back in finally.
		TeleConfig.get().setiTaskRunMode(TaskRunMode.NORMAL.ordinal());
	}

	@Test
	public void serverAndClientMakeTheUnitsOfTheStandaloneRun() throws Exception {
		// The standalone run and the client-server run work on the same tasks, and their output
		// must match.
		freshRun();
		TestConServlet.main(null);
		Map<String, String> standalone = units();

		freshRun();
		// Emptied so the check below sees only the rows loaded by the client's first connection.
		IInitDatabase.executeSQL(TeleHbSessionFactory.getMidJndi(), "delete from signcode");
		TaskServerThread.createTasks();
		Thread client = new Thread(new TaskRunner());
		// A daemon thread, so a client that is still running cannot keep the JVM alive.
		client.setDaemon(true);
		client.start();
		// Waits at most 600 × 200 ms, which is 120 s, while any task is still pending.
		for (int i = 0; i < 600 && count("run_status = 0") > 0; i++) {
			Thread.sleep(200);
		}
		client.stop();
		assertEquals(0, count("run_status = 0"));
		// A status of -1 marks a failed task.
		assertEquals(0, count("run_status = -1"));
		// The standalone run must have produced mm units; otherwise the comparison below proves
		// nothing.
		assertTrue(standalone.keySet().toString(), standalone.keySet().stream().anyMatch(f -> f.startsWith("mm")));
		assertEquals(standalone, units());
		// the client's first connection loaded the sign codes of SignCode.txt (DataManager.init)
		List<String> file = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(MethodUtil.getInputStream(1, "SignCode.txt")))) {
			reader.lines().filter(line -> !line.startsWith("//")).forEach(file::add);
		}
		// Each row is joined with tabs and kind is written as upper-case hex with 0x, which is the
		// form of the lines in the file.
		assertEquals(file, TeleHbSessionFactory.getMidHbSession().getSession().createSQLQuery("select concat_ws(chr(9), "
				+ "signcodeid, orgcodetype, orgcode, '0x' || upper(to_hex(kind)), pri, beginlevel, endlevel, beginscaleno, "
				+ "endscaleno) from signcode order by signcodeid").list());
	}

	@Test
	public void continueFromFailedHandsOutTheFailedTaskAlone() throws Exception {
		TaskServerThread.createTasks();
		int iFailed = ((Task) TeleHbSessionFactory.getTaskSession().getSession()
				.createQuery("from Task where step_id = 63 and min_level = 2").uniqueResult()).getiTaskID();
		// All tasks are marked done except the one marked failed.
		IInitDatabase.executeSQL(TeleHbSessionFactory.getTaskJndi(), "update telem.task set run_status = 1;"
				+ "update telem.task set run_status = -1 where task_id = " + iFailed);
		// the server paused, then resumed by a second control action
		DataBuildControlAction.instance.pause();
		DataBuildControlAction.instance.continueFromFailedBuild();

		try (Socket socket = new Socket("127.0.0.1", NumberUtil.CONNECT_PORT)) {
			ObjectOutputStream output = new ObjectOutputStream(socket.getOutputStream());
			ObjectInputStream input = new ObjectInputStream(socket.getInputStream());
			ExchangeData data = new ExchangeData();
			// Speaks the protocol directly: client info first, answered with the init data and its
			// run mode.
			data.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_CUMPUTER_INFO);
			output.writeObject(data);
			data = (ExchangeData) input.readObject();
			assertEquals(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_SERVER_SEND_INIT_TASK, data.getiKind());
			assertEquals(TaskRunMode.FROMFailed.ordinal(), data.getClientInitResean().getiTaskRunMode());
			data.setiKind(ExchangeDataKind.EXCHANGE_DATA_KIND_FROM_CLIENT_REQUST_TASK);
			output.writeObject(data);
			data = (ExchangeData) input.readObject();
			List<Integer> handedOut = new ArrayList<Integer>();
			for (TaskPakage taskPakage : data.getTaskCollection().getListTaskPakage()) {
				for (Task task : taskPakage.getTaskList()) {
					handedOut.add(task.getiTaskID());
				}
			}
			// Only the failed task is handed out.
			assertEquals(Arrays.asList(iFailed), handedOut);
		} finally {
			// Restored even when an assertion fails, because the run mode is shared with the other
			// test.
			TeleConfig.get().setiTaskRunMode(TaskRunMode.NORMAL.ordinal());
		}
	}

	/** New build: results cleared, and the shared state of the stages fresh as in a new process. */
	private static void freshRun() throws Exception {
		// Clears the results and resets the statics that a new process would start with.
		DataBuildControlAction.instance.newBuild();
		TestConServlet.taskManager = null;
		TestConServlet.infoTestMap = new HashMap<>();
		TestConServlet.testtypesetimpl = new TextTypeSetImpl();
		TestConServlet.CompleteTask = 0;
		new TestConServlet().setUp();
	}

	private static long count(String strWhere) {
		return (Long) TeleHbSessionFactory.getTaskSession().getSession()
				.createQuery("select count(*) from Task where " + strWhere).uniqueResult();
	}

	/**
	 * The unit files under DestPath. The order of the shapes in a block follows hash maps keyed by element ids,
	 * which carry the task id and a global sequence (it varies between two standalone runs with two threads, and
	 * the mm node numbers with it): a unit is its header and block table (block offsets and sizes), and for view
	 * units the multiset of its bytes.
	 */
	private static Map<String, String> units() throws Exception {
		Map<String, String> units = new TreeMap<String, String>();
		Path dest = Paths.get(TeleConfig.get().getDestPath());
		try (Stream<Path> files = Files.walk(dest)) {
			// Iterating by for-each rather than forEach lets readAllBytes throw its checked
			// exception.
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				byte[] bytes = Files.readAllBytes(file);
				ByteBuffer header = ByteBuffer.wrap(bytes);
				String unit = bytes.length + " "
						+ Arrays.hashCode(Arrays.copyOf(bytes, 18 + 6 * header.getShort(10) * header.getShort(12)));
				if (file.startsWith(dest.resolve("view"))) {
					// Sorting makes a view unit compare as a multiset, independent of the order of
					// its shapes.
					Arrays.sort(bytes);
					unit += " " + Arrays.hashCode(bytes);
				}
				units.put(dest.relativize(file).toString(), unit);
			}
		}
		return units;
	}
}
