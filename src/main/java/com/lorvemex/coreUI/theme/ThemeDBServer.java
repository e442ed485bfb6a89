/*
 * Database-backed server for themes, built on the generic BaseDBServer with theme keys and ITheme
 * entities. It identifies its entity type by the theme QName. It adds one listing call that passes
 * the caller's criteria to the base list method and asks only for the theme ID and name columns.
 */
package com.lorvemex.coreUI.theme;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Theme-specific base server.
 */
public class ThemeDBServer
    extends BaseDBServer<IThemeKey, ITheme>
    implements IThemeServer
{
  /**
   * Listing name passed to the base list call, alongside the columns to return.
   */
  public static final String LIST_ALL_METHOD = "listAll";


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.servers.BaseDBServer#getServerQName()
   */
  public QName getServerQName() throws DatabaseException
  {
    return Theme.ENTITY_QNAME;
  }


  /**
   * Column names follow the Theme properties; "name" is written out because there is no constant
   * for it.
   */
  private static final List<String> ALL_COLUMNS = Arrays.asList(
    new String[] {
      Theme.PROPERTY_THEME_ID,
      "name",
    }
  );
  
  
  /**
   * Lists all themes with their ID and name columns.
   */
  public List<IKeyedListElement> listAll(IListCriteria criteria)
      throws DatabaseException
  {
    // Returns keyed list elements rather than full themes, limited to the two columns above.
    return this.list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
  }

}
