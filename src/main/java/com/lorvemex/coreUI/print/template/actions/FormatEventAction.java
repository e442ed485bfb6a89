/*
 * Formats an event into a print document using a supplied document formatter. The formatter input
 * is checked first, then the event, and each missing item throws its own `MissingData` error. The
 * event becomes a format item named after the event's name that carries all the input data. It is
 * formatted into a table id that defaults to `EventTable`. Formatting errors are rethrown as
 * `UIProcessException`s that keep the formatter's error code.
 */
package com.lorvemex.coreUI.print.template.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.FormatItem;
import com.lorvemex.coreUI.print.IDocumentFormatter;
import com.lorvemex.coreUI.print.IFormatItem;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/** Action to format an event item.
 */
@Inputs({
  @Input(name = "lorvemex.coreUI.DocumentFormatter", type=IDocumentFormatter.class, required=true),
  @Input(name = "lorvemex.coreUI.Event",             type=IEvent.class, required=true),
  @Input(name = "lorvemex.coreUI.DocumentTableId",   type=String.class)
  }
)
@Outputs({
  @Output(name = "lorvemex.coreUI.PrintDocument", type=IPrintDocument.class)
  }
)
@Outcomes({"Success"})
public class FormatEventAction
  implements IUIAction
{
  private static final long serialVersionUID = 1L;

  public FormatEventAction()
  {
  }

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws ApplicationProcessException, UIProcessException
  {
    // The checks are nested, so when both inputs are missing only the formatter error is reported.
    if (inputData.containsNotNullData(CoreUIDataTypes.DOCUMENT_FORMATTER_DATA))
    {
      IDocumentFormatter documentFormatter = (IDocumentFormatter) inputData.getData(CoreUIDataTypes.DOCUMENT_FORMATTER_DATA);
      if (inputData.containsNotNullData(CoreUIDataTypes.EVENT_DATA))
      {
        IEvent event = (IEvent) inputData.getData(CoreUIDataTypes.EVENT_DATA);
        String tableId = null;
        // This checks by the raw item name, the same name `FormatItemAction` uses for its table id
        // input.
        if (inputData.containsNotNullData("lorvemex.coreUI.DocumentTableId"))
        {
          tableId = (String) inputData.getData("lorvemex.coreUI.DocumentTableId");
        }
        else // Set the default table ID
        {
          // Unlike `FormatItemAction`, which passes null when no table id is given, events always
          // fall back to this named table.
          tableId = "EventTable";
        }

        try
        {
          // The item is keyed by the event name rather than the event object. The event is still
          // reachable because `addData` copies every input item, the event included.
          IFormatItem item = new FormatItem(event.getEventName());
          item.addData(inputData);

          IPrintDocument document = documentFormatter.format(item, tableId);

          outputData.setData(CoreUIDataTypes.PRINT_DOCUMENT_DATA, document);

          return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch (DocumentFormatException dfe)
        {
          // The formatter's own error code is reused as the process error code, so callers can
          // tell format failures apart by code.
          throw new UIProcessException(dfe, dfe.getErrorCode(), "Error formatting event '" + event + "'");
        }
      }
      else
      {
        throw new UIProcessException("MissingData", "Event is required as an input, variable name '"
                                     + CoreUIDataTypes.EVENT_DATA.getName() + "'");
      }
    }
    else
    {
      throw new UIProcessException("MissingData", "Document Formatter is required as an input, variable name '"
                                   + CoreUIDataTypes.DOCUMENT_FORMATTER_DATA.getName() + "'");
    }
  }
}
