package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

/**
 * Builds or refreshes one URL row per listed object of the URL generator, on the "generate" task
 * of its display task manager, with the expiry the generator fixed before starting it.
 */
final class GenerateUrlsTask extends TaskThread
{
  private UrlGeneratorPanel generator;
  private UrlGeneratorPanel display;
  private boolean shortUrl;

  GenerateUrlsTask(UrlGeneratorPanel generator, TaskManager manager, String taskName, UrlGeneratorPanel display,
      boolean shortUrl)
  {
    super(manager, taskName);
    this.generator = generator;
    this.display = display;
    this.shortUrl = shortUrl;
  }

  @Override
  public final void run()
  {
    try
    {
      // A stop request or a closed window ends the run before the next row; addPanel checks the
      // closed flag itself as well.
      for (int index = 0; index < generator.urlList.size(); index++)
      {
        if (stopped || generator.cancelled)
        {
          break;
        }
        generator.addPanel(index, generator.expiryDate, shortUrl);
      }
      display.listPanel.revalidate();
    }
    catch (Exception ex)
    {
      String stackTraceToString = LogUtil.stackTraceToString(ex);
      generator.logger.e("UrlGenerate Class : Exception while generating urls " + ex.getMessage() + " Stacktrace "
          + stackTraceToString);
    }
    finally
    {
      display.loadingLabel.setVisible(false);
    }
  }
}
