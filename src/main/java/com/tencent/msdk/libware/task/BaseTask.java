/*
 * Abstract periodic task that keeps a tick count: each timer tick raises it, and once it reaches
 * getMyInterval the task runs and the count returns to zero.
 */
package com.tencent.msdk.libware.task;

public abstract class BaseTask
{
	private int notifiedTimes =0;
	private String mTaskName="";
	public BaseTask(String taskName)
	{
		setTaskName(taskName);
		int myInterval = getMyInterval();
		int myFirstInterval = getFirstInterval();
		int difference = myInterval - myFirstInterval;
		// Presetting the count shortens only the first wait. Example: interval 10 and first
		// interval 3 give a count of 7, so the task runs after 3 ticks.
		if(difference>0&&difference<=myInterval)
		{
			notifiedTimes = difference;
		}
	}
	abstract public int getMyInterval();
	abstract protected int getFirstInterval();
	abstract public void run();
	final public int getNotifiedTimes()
	{
		return notifiedTimes;
	}
	final public void increaseNotifiedTimes()
	{
		notifiedTimes++;
	}
	final public void resetNotifiedTimes()
	{
		notifiedTimes = 0;
	}
	public String getTaskName()
	{
		return mTaskName;
	}
	public void setTaskName(String taskName)
	{
		mTaskName = taskName;
	}
	public void letTaskRunEarly(int howLong)
	{
		int myInterval = getMyInterval();
		int difference = myInterval - howLong;
		if(difference>0)
		{
			notifiedTimes = difference;
		}
	}
}
