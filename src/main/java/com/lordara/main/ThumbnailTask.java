package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

/**
 * Shows or hides the thumbnail of every URL row of the URL generator, on its image task manager.
 * Stopping the task closes the image downloads still running and makes the rows skip the rest.
 */
final class ThumbnailTask extends TaskThread
{
  private UrlGeneratorPanel generator;
  private Runtime runtime;
  private boolean showThumbnails;

  ThumbnailTask(UrlGeneratorPanel generator, TaskManager manager, String taskName, Runtime runtime,
      boolean showThumbnails)
  {
    super(manager, taskName);
    this.generator = generator;
    this.runtime = runtime;
    this.showThumbnails = showThumbnails;
  }

  @Override
  public final void requestStop()
  {
    super.requestStop();
    // The rows return from a load as soon as they see thumbnailLoaded set; toggleThumbnails
    // clears it again once the task has been stopped.
    generator.thumbnailLoaded = true;
    UrlPanel[] rows = generator.panels;
    if (rows != null)
    {
      for (int index = 0; index < rows.length; index++)
      {
        if (rows[index] != null)
        {
          rows[index].stopImageLoading();
        }
      }
    }
  }

  @Override
  public final void run()
  {
    try
    {
      UrlPanel[] rows = generator.panels;
      if (rows == null)
      {
        return;
      }
      for (int index = 0; index < rows.length; index++)
      {
        if (stopped || generator.cancelled)
        {
          break;
        }
        if (rows[index] != null)
        {
          rows[index].showImage(showThumbnails);
        }
      }
    }
    catch (Exception ex)
    {
      String stackTraceToString = LogUtil.stackTraceToString(ex);
      generator.logger.e("UrlGenerate Class : Exception while showing thumbnails " + ex.getMessage() + " Stacktrace "
          + stackTraceToString);
    }
    finally
    {
      // The images of hidden or stopped rows are no longer referenced.
      runtime.gc();
    }
  }
}
