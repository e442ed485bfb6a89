package com.lorvemex.coreUI.views;

import java.util.Arrays;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A list box keeps its rows and the one selected.
 */
@Test
public class ListBoxTest {
	public void drawingNewItemsClearsTheSelection() {
		ListBox list = new ListBox();
		list.draw(Arrays.asList("a", "b"));
		list.setSelectedItemIndex(1);

		list.drawRetainHeaders(Arrays.asList("c", "d"), false);
		Assert.assertEquals(list.getSelectedItemIndex(), -1);
		Assert.assertNull(list.getSelectedItem());
	}
}
