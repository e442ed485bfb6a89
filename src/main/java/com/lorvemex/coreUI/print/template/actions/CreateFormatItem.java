/*
 * Turns an entity name from the process data into a format item and outputs it. The item is
 * created with that name and is given all of the input data. If the name is absent or null, a
 * `MissingData` `UIProcessException` is thrown and nothing is written to the output.
 */
package com.lorvemex.coreUI.print.template.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.print.FormatItem;
import com.lorvemex.coreUI.print.IFormatItem;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/** Action to create a format item.
 */
@Inputs({
  @Input(name = "lorvemex.coreUI.EntityName", type=String.class, required=true)
  }
)
@Outputs({
  @Output(name = "lorvemex.coreUI.FormatItem", type=IFormatItem.class)
  }
)
@Outcomes({"Success"})
public class CreateFormatItem
  implements IUIAction
{
  private static final long serialVersionUID = 1L;

  public CreateFormatItem()
  {
  }

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws ApplicationProcessException, UIProcessException
  {
    if (inputData.containsNotNullData(CoreUIDataTypes.ENTITY_NAME_DATA))
    {
      String name = (String) inputData.getData(CoreUIDataTypes.ENTITY_NAME_DATA);
      // The name is used as given. An empty string passes the null check, so it would still
      // produce an item.
      IFormatItem item = new FormatItem(name);
      // All input items are copied into the format item, including the name itself, so the
      // formatter later sees the whole process context.
      item.addData(inputData);

      outputData.setData(CoreUIDataTypes.FORMAT_ITEM_DATA, item);

      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    else
    {
      throw new UIProcessException("MissingData", "Item name is required as an input, variable name '"
                                   + CoreUIDataTypes.ENTITY_NAME_DATA.getName() + "'");
    }
  }
}
