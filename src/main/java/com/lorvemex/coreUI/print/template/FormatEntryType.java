/*
 * Enumerates four format entry kinds and answers nesting questions between them. Each constant
 * overrides isParentOf and isChildOf, and isSiblingOf is true only for the same constant.
 */
package com.lorvemex.coreUI.print.template;

public enum FormatEntryType
{
	SECTION
	{
		// SECTION accepts any child type, itself included, but is a child only of another SECTION.
		@Override
		public boolean isParentOf(FormatEntryType childType) { return true; }
		
		@Override
		public boolean isChildOf(FormatEntryType parentType) { return parentType == FormatEntryType.SECTION; }
	},
	PARAGRAPH
	{
		@Override
		public boolean isParentOf(FormatEntryType childType)
		{
			// A PARAGRAPH may hold only COLUMN and PRINT entries; for example,
			// PARAGRAPH.isParentOf(PARAGRAPH) is false.
			switch ( childType )
			{
				case SECTION:
				case PARAGRAPH:
				    return false;
				    
				default:
				    return true;
			}
		}
		
		@Override
		public boolean isChildOf(FormatEntryType parentType)
		{
			switch ( parentType )
			{
				case SECTION:
				    return true;
				    
				default:
				    return false;
			}
		}
	},
	COLUMN
	{
		@Override
		public boolean isParentOf(FormatEntryType childType)
		{
			switch ( childType )
			{
				case SECTION:
				case PARAGRAPH:
				case COLUMN:
				    return false;
				    
				default:
				    return true;
			}
		}
		
		@Override
		public boolean isChildOf(FormatEntryType parentType)
		{
			// A COLUMN is a child of SECTION or PARAGRAPH, but not of another COLUMN or of PRINT.
			switch ( parentType )
			{
				case SECTION:
				case PARAGRAPH:
				    return true;
				    
				default:
				    return false;
			}
		}
	},
	PRINT
	{
		@Override
		public boolean isParentOf(FormatEntryType childType) { return false; }
		
		@Override
		public boolean isChildOf(FormatEntryType parentType) { return parentType != FormatEntryType.PRINT; }
	};

	public boolean isSiblingOf(FormatEntryType siblingType) { return this == siblingType; }
	
	public abstract boolean isParentOf(FormatEntryType childType);
	
	public abstract boolean isChildOf(FormatEntryType parentType);
}
