package com.tencent.msdk.libware.task;

import com.tencent.msdk.libware.handler.ExpHandler;
import com.tencent.msdk.libware.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton that runs registered tasks on one Timer that ticks every PERIOD ms. Tasks are keyed by
 * name.
 */
public class TaskManager
{
	private static final String TAG = "MSDK_TASK";
	
	/**
	 * The timer period, default is 60000ms.
	 */
	private final int PERIOD  = 60000;

	/**
	 * The {@link Timer} instance.
	 */
	private Timer timer = null;
	
	private boolean started = false;
	
	/**
	 * The singleton instance.
	 */
	private static volatile TaskManager instance = null;
	
	/**
	 * The {@link BaseTask} list.
	 */
	private HashMap<String, BaseTask> mTaskList = new HashMap<String, BaseTask>();
	
	/**
	 * A private constructor method.
	 */
	private TaskManager()
	{
		
	}
	
	/**
	 * Private class is used to polling {@link BaseTask}.
	 * 
	 */
	private class TaskDispatcher extends TimerTask
	{
		@Override
		public void run()
		{
			Logger.d(TAG, "TaskDispatcher run");
			synchronized(mTaskList)
			{
				// Tasks run inside this lock, so a task's run() must not add or remove tasks while
				// the map is being iterated.
				Iterator<Map.Entry<String, BaseTask>> iter = mTaskList.entrySet().iterator(); 
				while (iter.hasNext())
				{ 
					Map.Entry<String, BaseTask> entry = iter.next(); 
					BaseTask task = entry.getValue(); 
					task.increaseNotifiedTimes();
					if (task.getNotifiedTimes() >= task.getMyInterval())
					{
						handleTaskRun(task);
					}
				} 
			}
		}
	}
	
	/**
	 * Gets the task instance.
	 * 
	 * @return  the {@link TaskManager} instance.
	 */
	public static TaskManager getInstance()
	{
		// Double-checked locking; it relies on the field being volatile so that other threads
		// never see a half-built instance.
		if (instance == null)
		{
			synchronized (TaskManager.class)
			{
				if (instance == null)
				{
					instance = new TaskManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * start the task timer
	 */
	public synchronized void startTimer()
	{
		if (!started)
		{
		    try
		    {
		        timer = new Timer();	
		        // The first tick comes one full period after start, not immediately.
		        timer.schedule(new TaskDispatcher(), PERIOD, PERIOD);
		        // Only set after scheduling succeeds, so a failed start is retried on the next
		        // addTask.
		        started = true;
		    }
		    catch(Exception e)
		    {
		      
		        e.printStackTrace();
		    }
		}
	}
	
	/**
	 * stop the task timer
	 */
	public void stopTimer()
	{
	    if(timer!=null&&started)
	    {
	        timer.cancel();
	        // A cancelled Timer cannot be reused, so startTimer always builds a new one.
	        // Registered tasks and their counts are kept.
	        timer = null;
	        started =false;
	    }
	}
	
	/**
	 * Handle the run event of {@link BaseTask}.
	 * 
	 * @param task the {@link BaseTask} instance.
	 */
	private void handleTaskRun(BaseTask task)
	{
		try
		{
			task.run();
			// The reset happens only after run() returns normally. If run() throws, the count
			// stays at or above the interval and the task runs again on the next tick.
			task.resetNotifiedTimes();
		}
		catch (Exception e)
		{
			ExpHandler.handleException(e);
		}
	}
	
	/**
     * Add the {@link BaseTask} object.
     */
	public int addTask(BaseTask task)
	{
		Logger.d(TAG, "add task:"+task.getTaskName());
		synchronized(mTaskList)
		{
			// A task with the same name replaces the earlier one. The timer starts lazily on the
			// first add.
			mTaskList.put(task.getTaskName(), task);
			if(started==false)
			{
			    startTimer();
			}
		}
        // Always returns 0.
        return 0;
	}
	/**
	 * get task by its name
	 */
	public BaseTask getTaskByName(String name)
	{
	    synchronized(mTaskList)
	    {
	        return mTaskList.get(name);
	    }
	}
	/**
     * Remove the {@link BaseTask} object.
     */
	public Boolean removeTask(String taskName)
	{
	    Logger.d(TAG, "remove task:"+taskName);
	    if(taskName==null)
	        return false;
	    synchronized(mTaskList)
	    {
	        return mTaskList.remove(taskName) != null;
	    }
	}
	
}
