/*
 * Moves one element of the supplied list a single place up (toward index 0) or down, changing the
 * list in place, and outputs the same list. The Boolean input picks the direction and defaults to
 * down. Moving the first element up, or the last element down, returns Fail and leaves the list
 * unchanged.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Collection;
import java.util.List;

@Inputs ( {
  @Input (name="lorvemex.coreUI.List", type=List.class, required=true),
  @Input (name="lorvemex.coreUI.Boolean", type=Boolean.class),
  @Input (name="lorvemex.coreUI.Index", type=Integer.class)
})
@Outputs ({
  @Output (name="lorvemex.coreUI.List", type=Collection.class)})
@Outcomes ({"Success", "Fail"})
public class MoveItemInListAction implements IUIAction
{
  
  /**
   * The serial version UID for this class.
   */
  private static final long serialVersionUID = 1L;
  private static Logger logger = Logger.getLogger (MoveItemInListAction.class.getName ());

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings ({"unchecked", "rawtypes"})
  public IApplicationProcessOutcome execute
                (IApplicationProcessData inputData,
                 IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException
  {
    List list = (List)inputData.getData ("lorvemex.coreUI.List");
    Integer index = (Integer)inputData.getData ("lorvemex.coreUI.Index");
    // False, which is also the value when the flag is absent, means move down.
    Boolean moveUp = inputData.getBooleanData ("lorvemex.coreUI.Boolean", false);
    if (moveUp) {
      // The element at index 0 has no place above it.
      if (index == 0) {
        logger.log (300, "Cannot move up with the index is 0");
        return CoreUIOutcomes.FAIL_OUTCOME;
      }
      // For [a, b, c] and index 2: removing c gives [a, b], and inserting it at 1 gives [a, c, b].
      Object obj = list.get (index);
      // intValue forces remove(int), which removes by position; passing the Integer would call
      // remove(Object) and remove by equality.
      list.remove (index.intValue());
      list.add (index - 1, obj);
    }
    else {
      // For a list of size 3, index 2 is the last element, so 2 >= 2 fails. For an empty list the
      // limit is -1, so any index from 0 upward fails.
      if (index >= list.size() - 1) {
        logger.log (300, "Cannot move down with the index is the last");
        return CoreUIOutcomes.FAIL_OUTCOME;
      }
      Object obj = list.get (index);
      list.remove (index.intValue());
      // For [a, b, c] and index 0: removing a gives [b, c], and inserting it at 1 gives [b, a, c].
      list.add (index + 1, obj);
    }
    // The list is written back under the same key it was read from.
    outputData.put ("lorvemex.coreUI.List", list);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
