/*
 * Callback for a task's start, each status code change, and end.
 */
package com.BeldeVex.GCM;

public interface SendTagsCallBack 
{
	 public void onTaskStarts();
	 public void onStatusChange(int statusCode);
	 public void onTaskEnds();
}
