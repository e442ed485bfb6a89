/*
 * Data processor that receives application process data along with the view it acts for.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.views.IView;

public interface IViewPromptDataProcessor extends IDataProcessor {

    public void process(IApplicationProcessData data, IView view);
}
