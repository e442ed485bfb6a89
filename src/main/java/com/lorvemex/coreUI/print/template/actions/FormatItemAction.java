/*
 * Formats an entity into a print document with a supplied document formatter. It optionally
 * targets a named table, and can optionally wrap the entity in a format item first. The formatter
 * and the entity are required, and are checked in that order with separate `MissingData` errors.
 * The table id stays null when it is not given, and wrapping is off unless the wrap input is true.
 * A `DocumentFormatException` from the formatter is rethrown as a `UIProcessException` that
 * carries its error code.
 */
package com.lorvemex.coreUI.print.template.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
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

/**
* Action to format an item
*/
@Inputs({
  @Input(name = "lorvemex.coreUI.DocumentFormatter",                     type=IDocumentFormatter.class, required=true),
  @Input(name = "lorvemex.coreUI.Entity",                                type=IEntity.class, required=true),
  @Input(name = FormatItemAction.DOCUMENT_TABLE_ID_DATA_NAME,           type=String.class),
  @Input(name = FormatItemAction.WRAP_DATA_NAME,                        type=Boolean.class)
}
)
@Outputs({
  @Output(name = "lorvemex.coreUI.PrintDocument", type=IPrintDocument.class)
}
)
@Outcomes({"Success"})
public class FormatItemAction
 implements IUIAction
{
  private static final long serialVersionUID = 1L;

  /** Input Wrap data. */
  public static final String WRAP_DATA_NAME = "lorvemex.coreUI.Wrap";
  /** Data. */
  public static final IApplicationProcessDataType WRAP_DATA =
      new ApplicationProcessDataType(WRAP_DATA_NAME, Boolean.class.getName());

  /** Input Document Table Id data. */
  public static final String DOCUMENT_TABLE_ID_DATA_NAME = "lorvemex.coreUI.DocumentTableId";
  /** Data. */
  public static final IApplicationProcessDataType DOCUMENT_TABLE_ID_DATA =
      new ApplicationProcessDataType(DOCUMENT_TABLE_ID_DATA_NAME, String.class.getName());

  public FormatItemAction()
  {
  }

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws ApplicationProcessException, UIProcessException
  {
    if (inputData.containsNotNullData(CoreUIDataTypes.DOCUMENT_FORMATTER_DATA))
    {
      IDocumentFormatter documentFormatter = (IDocumentFormatter) inputData.getData(CoreUIDataTypes.DOCUMENT_FORMATTER_DATA);
      if (inputData.containsNotNullData(CoreUIDataTypes.ENTITY_DATA))
      {
        // The value must be an `IEntity` because of the cast. It is held as `Object` so that it
        // can later be replaced by the wrapping format item.
        Object data = (IEntity) inputData.getData(CoreUIDataTypes.ENTITY_DATA);
        // A null table id is passed straight to the formatter when the input is absent. How null
        // is handled is up to the formatter.
        String tableId = null;
        if (inputData.containsNotNullData(DOCUMENT_TABLE_ID_DATA))
        {
          tableId = (String) inputData.getData(DOCUMENT_TABLE_ID_DATA);
        }
        // An absent or null wrap item leaves wrapping off, so only an explicit true turns it on.
        boolean wrap = false;
        if (inputData.containsNotNullData(WRAP_DATA))
        {
          wrap = ((Boolean) inputData.getData(WRAP_DATA)).booleanValue();
        }

        try
        {
          if (wrap)
          {
            // The format item is built from the entity and then given every input item. This lets
            // the templates reach the other process data as well as the entity.
            data = new FormatItem((IEntity) data);
            ((IFormatItem) data).addData(inputData);
          }

          // `data` is either the raw entity or, when wrap is true, the format item that holds it.
          IPrintDocument document = documentFormatter.format(data, tableId);

          outputData.setData(CoreUIDataTypes.PRINT_DOCUMENT_DATA, document);

          return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch (DocumentFormatException dfe)
        {
          // After wrapping, `data` refers to the format item, so the message describes the wrapper
          // rather than the bare entity.
          throw new UIProcessException(dfe, dfe.getErrorCode(), "Error formatting item '" + data + "'");
        }
      }
      else
      {
        // This runs only after the formatter was found, so a missing formatter is reported in
        // preference to a missing entity.
        throw new UIProcessException("MissingData", "Item is required as an input, variable name '"
                                     + CoreUIDataTypes.ENTITY_DATA.getName() + "'");
      }
    }
    else
    {
      throw new UIProcessException("MissingData", "Document Formatter is required as an input, variable name '"
                                   + CoreUIDataTypes.DOCUMENT_FORMATTER_DATA.getName() + "'");
    }
  }
}
