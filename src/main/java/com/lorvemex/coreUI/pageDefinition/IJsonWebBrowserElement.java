package com.lorvemex.coreUI.pageDefinition;

/**
 * A page element that renders JSON WebPage UI. The Page URL should output JSON formatted UI markup that is structured to easily translate into
 * native UI components and forward communication events to underlying web services in order to minimize local code development and encourage
 * reuse of existing website content previously developed for web browsing rather than device in-store applications.<br/>
 *
 *
 */
public interface IJsonWebBrowserElement extends IPageElement
{
  /**
   * Flag to indicate whether or not to substitute the views browser (hosting the JSON browser) as the browser of choice for application and
   * overriding the element positioning.
   *
   * @return
   */
  public boolean getUseViewsBrowser();

  /**
   * Set a flag to indicate whether or not to substitute the views browser (hosting this browser) as the browser of choice for the application
   * and overriding the element positioning.
   *
   * @param useViewsBrowser
   */
  public void setUseViewsBrowser(boolean useViewsBrowser);
}
