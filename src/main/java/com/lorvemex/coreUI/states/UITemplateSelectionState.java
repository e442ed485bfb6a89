package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IPageInfo;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.ITemplateSelectionPrompt;
import com.lorvemex.coreUI.views.ViewException;

import java.util.List;

/**
 * An implementation of a UISelectionState which can display template definitions
 * and how to populate a new component from the template.
 */
public class UITemplateSelectionState extends UISelectionState {

  private static final long serialVersionUID = 1L;

  /**
   * Extra output alongside the selected key and items, declared with Object as its type so any key
   * value is accepted.
   */
  public static final IApplicationProcessDataType SELECTED_TEMPLATE_KEY_DATA
      = new ApplicationProcessDataType(
          "lorvemex.UISelectionState.SelectedTemplateKey", Object.class.getName());

  /**
   * Stays null until a subclass sets it, so the prompt may be handed null.
   */
  private List templateList = null;

  @Override
  protected IApplicationProcessDataType[] getOutputTypes() {
    // Order matters only as declared; the template key output is added after the two inherited
    // selection outputs.
    return new IApplicationProcessDataType[] { SELECTED_KEY_DATA,
        SELECTED_ITEMS_DATA, SELECTED_TEMPLATE_KEY_DATA };
  }

  /**
   * Subclasses call this from loadTemplateList so the list is ready before it goes to the prompt.
   */
  protected void setTemplateList(List aTemplateList) {
    templateList = aTemplateList;
  }

  @Override
  protected void initialisePrompt(IPrompt newPrompt) throws ViewException {
    // Base set-up runs before the list is loaded, so a failure here is not wrapped as below.
    super.initialisePrompt(newPrompt);
    try {
      // Loading happens even for prompts that cannot take a template list.
      loadTemplateList();
      if (newPrompt instanceof ITemplateSelectionPrompt) {
        ((ITemplateSelectionPrompt) newPrompt).setTemplateList(templateList);
      }
    } catch (Exception e) {
      // Any failure, checked or not, is logged at level 1000 and rethrown as a ViewException so
      // callers see one exception type.
      Logger.getLogger(UITemplateSelectionState.class.getName()).log(
          1000,
          "Failed to initialise prompt", //$NON-NLS-1$
          e);
      throw new ViewException(e);
    }
  }

  /**
   * Build a holder for the the page information for the list row currently being
   * shown. Set the returned page info in th ListCriteria for use in reading the
   * template details.
   *
   * @return ListCriteria used to manage the paged list on the prompt.
   */
  protected IListCriteria getTemplateListCriteria() {
    // A fresh criteria on each call, holding only the current page's row count and offset.
    IListCriteria criteria = new ListCriteria();
    final IPageInfo pageInfo = new PageInfo();
    pageInfo.setRowCount(getRowCount());
    pageInfo.setRowOffset(getRowOffset());
    criteria.setPageInfo(pageInfo);
    return criteria;
  }

  /**
   * Loads the template list shown by the prompt. Does nothing by default.
   *
   * @throws DatabaseException
   * @throws UnknownServerException
   * @throws UIProcessException
   */
  protected void loadTemplateList()
      throws DatabaseException, UnknownServerException, UIProcessException {
  }

}
