/*
 * Runs a map-building task in two phases. doTask builds the base unit with TeleView and, for
 * level-0 tasks when the config enables MM, runs TeleMMPre and queues the task data on the shared
 * static TestConServlet.mm_data_mid list. doTask_mm later groups border nodes into the shared
 * collectionBordMap, runs TeleMM on each queued entry and empties the queue. Failures go through
 * reFactMapDivInfo, which yields status 1.
 */
package com.zentevel.tele.business.T6;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T6.MM.TeleMM;
import com.zentevel.tele.business.T6.MM.TeleMMPre;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.db.bean.elemnet.CollectionBordNode;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class T6TaskRun 
{
	public int doTask(Task task,TaskData data)
    {
    	TeleUnit impl = new TeleView();
    	int iRunStatus = 0; 
    	try
        {
            iRunStatus = impl.makeUnit(task,data);
            if(task.getbLevel() == 0 && TeleConfig.get().isHasMM())
            {
         	   impl = new TeleMMPre();
         	   // Overwrites the TeleView status, so when this branch runs the returned value
         	   // reflects only the MM pre-step.
         	   iRunStatus = impl.makeUnit(task,data);
         	   
         	   // Replaces the six feature lists with empty ones before queuing, so the entry
         	   // waiting in the static queue no longer holds their contents.
         	   data.setLandUse_list(new ArrayList<>());
         	   data.setAdmArea_list(new ArrayList<>());
         	   data.setRailWay_list(new ArrayList<>());
         	   data.setWater_list(new ArrayList<>());
         	   data.setSigninfo_list(new ArrayList<>());
         	   data.setRoad_list(new ArrayList<>());
         	   
         	   TestConServlet.mm_data_mid.add(data);
            }      
        }
        catch(Exception e)
        {
            // impl is whichever unit was running when the exception was thrown, which decides
            // whether map-division info is reloaded.
            iRunStatus = reFactMapDivInfo(impl,e);
            
        }        
    	return iRunStatus;
    }	
    public void doTask_mm()
    {
    	if(TeleConfig.get().isHasMM())
    	{
    		try
	    	{   
		    	TestConServlet.CompleteTask = 0;
				List<CollectionBordNode> collectionList = DataLoadUtil.loadBordNode(CollectionBordNode.class);
				
				if(collectionList != null)
				{
					// Rebuilt on each call; nodes sharing the same point string land in one list.
					// If loading returns null, the previous map is left as it was.
					TestConServlet.collectionBordMap = new HashMap<String,List<CollectionBordNode> >();
					for(CollectionBordNode node:collectionList)
					{
						String point = node.getPoint();
						List<CollectionBordNode> nodeList = TestConServlet.collectionBordMap.get(point);
						if(nodeList == null)
							nodeList = new ArrayList<CollectionBordNode>();
						nodeList.add(node);
						TestConServlet.collectionBordMap.put(point, nodeList);
					}
				}
		    	// sum is fixed before the loop, so with 3 entries the printed percentages run
		    	// 1*100/3=33, 66, 100 in integer math.
		    	int sum = TestConServlet.mm_data_mid.size();
		    	// Walks from the end so remove(i) does not shift entries still to be visited; an
		    	// entry whose build failed is removed all the same.
		    	for(int i = TestConServlet.mm_data_mid.size()-1; i>=0 ; i--)
		    	{
		    		TeleUnit impl = new TeleMM();
		    		TaskData taskdata = TestConServlet.mm_data_mid.get(i);
		    		try
		    		{
		    			impl.makeUnit(taskdata.getTask(),taskdata);
		    		}
		    		catch(Exception e)
		    		{
		    			reFactMapDivInfo(impl,e);
		    		}
		    		Task task = new Task();
					task = taskdata.getTask();
		    		System.out.println(task.getiTaskID()+" mm："+" L："
							+task.getbLevel()+" taskid "+task.getiTaskID()+" Percentage："+(++TestConServlet.CompleteTask*100/sum)+"%" );
		    		TestConServlet.mm_data_mid.remove(i);
		    	}
		    	TestConServlet.mm_data_mid.clear();
		    }        
	        catch(Exception e)
	        {
	            e.printStackTrace(); 
	        }
    	}
    }	    
    private int reFactMapDivInfo(TeleUnit impl,Exception e)
    {
    	e.printStackTrace();
        try
        {
        	if(impl instanceof TeleMM || impl instanceof TeleMMPre)
        	{
        		// mesh,mm 标识异常以后 无法继续做mesh mm 刷新mesh
        		TeleConfig.get().reloadMapDivInfo(false); 
        	}
        }catch(Exception e1)
        {
        	e1.printStackTrace();
        }
        // Returns 1 as the failure status whether or not the reload succeeded.
        int iRunStatus = 1;
        return iRunStatus;
    }
}
