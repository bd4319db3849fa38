/*
 * Loads entities for a set of task ids on a worker thread. When flag is set, run queries the
 * session chosen by ilevel for rows of the element class whose strid falls in any task's range,
 * and appends them to result; otherwise it reads nothing. The latch is counted down in finally,
 * releasing the waiting thread on success, failure or skip. latch, element, taskList and result
 * must be set before running.
 */
package com.zentevel.tele.util;

import static com.zentevel.tele.util.SQLScript.FROM;
import static com.zentevel.tele.util.SQLScript.STRLEFTJOIN;

import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.factory.TeleHbSessionFactory;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 
 * 读取数据多线程
 */
public class ReadDataTask<T extends Element> implements Runnable
{


    /**
     * 计数器
     */
    public CountDownLatch latch;

    /**
     * Chooses the session TeleHbSessionFactory returns in readRoadData.
     */
    private byte ilevel;

    private String propertyName;

    private Class<?> element;

    private List<String> taskList;

    private List<T> result;

    private boolean flag;



    /**
     * @return 返回 latch
     */
    public CountDownLatch getLatch()
    {
        return latch;
    }

    /**
     * @return 返回 ilevel
     */
    public byte getIlevel()
    {
        return ilevel;
    }

    /**
     * @param ilevel
     *            设置 ilevel
     */
    public void setIlevel(byte ilevel)
    {
        this.ilevel = ilevel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        try
        {
            if (flag)
            {
                readRoadData();
            }
        }
        finally
        {
            countDown(latch);
        }
    }

    /**
     * @return 返回 flag
     */
    public boolean isFlag()
    {
        return flag;
    }

    /**
     * @param flag
     *            设置 flag
     */
    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    /**
     * 读取道路
     * 
     */
    private void readRoadData()
    {
        // Clearing detaches objects from earlier use of the session, so the query returns fresh
        // instances.
        Session session = TeleHbSessionFactory.getOrgHbSession(ilevel).getSession();
        session.clear();
        // 任务编号通过参数绑定，每个任务对应一个 strid 区间
        String hql = new StringBuilder(FROM).append(element.getName()).append(STRLEFTJOIN)
                .append("(u.strid >= :min0 and u.strid <= :max0)").toString();
        // Task 0's range is already in the base query, so taskList needs at least one id; each
        // further task adds an OR'd range with numbered parameters.
        for (int i = 1; i < taskList.size(); i++)
        {
            hql = new StringBuilder(hql).append("or (u.strid >= :min").append(i).append(" and u.strid <= :max")
                    .append(i).append(")").toString();
        }
        Query query = session.createQuery(hql);
        for (int i = 0; i < taskList.size(); i++)
        {
            // Ranges compare strings: task "12" matches strid from "120000000" to "129999999".
            query.setParameter("min" + i, taskList.get(i) + "0000000");
            query.setParameter("max" + i, taskList.get(i) + "9999999");
        }
        // Read-only loading keeps Hibernate from dirty-checking these entities.
        query.setReadOnly(true);
        @SuppressWarnings("unchecked")
        List<T> list = query.list();
        result.addAll(list);
    }

    /**
     * @param latch
     *            latch
     */
    public synchronized void countDown(CountDownLatch latch)
    {
        latch.countDown();
    }



    /**
     * @return 返回 propertyName
     */
    public String getPropertyName()
    {
        return propertyName;
    }

    /**
     * @param propertyName
     *            设置 propertyName
     */
    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    /**
     * @return 返回 element
     */
    public Class<?> getElement()
    {
        return element;
    }

    /**
     * @param element
     *            设置 element
     */
    public void setElement(Class<?> element)
    {
        this.element = element;
    }

    /**
     * @return 返回 result
     */
    public List<T> getResult()
    {
        return result;
    }

    /**
     * @return 返回 taskList
     */
    public List<String> getTaskList()
    {
        return taskList;
    }

    /**
     * @param taskList
     *            设置 taskList
     */
    public void setTaskList(List<String> taskList)
    {
        this.taskList = taskList;
    }

    /**
     * @param result
     *            设置 result
     */
    public void setResult(List<T> result)
    {
        this.result = result;
    }

}
