/*
 * Runs the collection, list, object, clone and invoke actions directly, each with one
 * ApplicationProcessData for input and one for output, with no process around them. The data
 * helper builds the input from name and value pairs and add runs AddToCollectionAction and returns
 * the collection it leaves in the output. Each test asserts the result values, whether a passed
 * collection was changed in place, and the error code of the UIProcessException raised for wrong
 * or missing input: InvalidData or MissingData.
 */
package com.lorvemex.coreUI.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotSame;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.testng.annotations.Test;

/**
 * The rules of the collection, list and object actions: merging, replacing and indexing when
 * adding; removing by index, key or collection; arrays and thread-safe lists; the null object and
 * constructor arguments; the ways an object is cloned; calling a method.
 */
public class DataActionsTest {

	/**
	 * Arguments alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException on
	 * the last name; each name must be a String.
	 */
	private static ApplicationProcessData data(Object... nameValues) throws Exception {
		ApplicationProcessData d = new ApplicationProcessData();
		for (int i = 0; i < nameValues.length; i += 2) {
			d.setData((String) nameValues[i], nameValues[i + 1]);
		}
		return d;
	}

	/**
	 * The output collection is read back under the same data name the input collection uses.
	 */
	private static Object add(Object... nameValues) throws Exception {
		ApplicationProcessData out = new ApplicationProcessData();
		new AddToCollectionAction().execute(data(nameValues), out);
		return out.getData("lorvemex.coreUI.Collection");
	}

	@Test
	public void addMergesReplacesAndIndexes() throws Exception {
		List<String> list = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		// With replacing on, adding "b" to [a, b, c] leaves [a, b, c]; the same list object is
		// passed into the next call as well.
		assertEquals(add("lorvemex.coreUI.Object", "b", "lorvemex.coreUI.Collection", list, AddToCollectionAction.REPLACE_DUPLICATES_DATA_NAME, true), Arrays.asList("a", "b", "c"));
		// A collection object is merged element by element, each inserted at index 0 in turn: x
		// gives [x, a, b, c], then y gives [y, x, a, b, c], so the added elements come out
		// reversed.
		assertEquals(add("lorvemex.coreUI.Object", Arrays.asList("x", "y"), "lorvemex.coreUI.Collection", list, "lorvemex.coreUI.Index", 0), Arrays.asList("y", "x", "a", "b", "c"));
		// With merging off, the list itself becomes the single element.
		assertEquals(((List<?>) add("lorvemex.coreUI.Object", Arrays.asList("z"), "lorvemex.coreUI.Collection", new ArrayList<Object>(),
				AddToCollectionAction.MERGE_COLLECTIONS_DATA_NAME, false)).get(0), Arrays.asList("z"));
		// With no collection given, the action makes one of the named class and adds the object to
		// it.
		assertEquals(add("lorvemex.coreUI.Object", "q", "lorvemex.coreUI.CollectionClass", TreeSet.class.getName()), new TreeSet<String>(Arrays.asList("q")));
		// A set has no positions, so an index is rejected as InvalidData.
		assertEquals(expectThrows(UIProcessException.class, () -> add("lorvemex.coreUI.Object", "q", "lorvemex.coreUI.Collection", new HashSet<Object>(), "lorvemex.coreUI.Index", 0)).getErrorCode(), "InvalidData");
		// With neither a collection nor a collection class there is nothing to add to.
		assertEquals(expectThrows(UIProcessException.class, () -> add("lorvemex.coreUI.Object", "q")).getErrorCode(), "MissingData");
	}

	@Test
	public void removeByIndexKeyOrCollection() throws Exception {
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("one", 1);
		map.put("two", 2);
		ApplicationProcessData out = new ApplicationProcessData();
		// Removing by key takes the entry out of the map itself and puts the removed value, 1, in
		// the object data.
		new RemoveFromCollectionAction().execute(data("lorvemex.coreUI.Collection", map, "lorvemex.coreUI.Key", "one"), out);
		assertEquals(out.getData(CoreDataTypes.OBJECT_DATA), 1);
		assertEquals(map.keySet(), new HashSet<String>(Arrays.asList("two")));
		List<String> list = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		// Every element of the removal collection that is present goes; "x", which is absent, is
		// skipped without error.
		new RemoveFromCollectionAction().execute(data("lorvemex.coreUI.Collection", list, "lorvemex.coreUI.RemoveCollection", Arrays.asList("a", "c", "x")), out);
		assertEquals(list, Arrays.asList("b"));
		// A map has no positions, so removing by index is InvalidData.
		assertEquals(expectThrows(UIProcessException.class, () -> new RemoveFromCollectionAction().execute(data("lorvemex.coreUI.Collection", map, "lorvemex.coreUI.Index", 0), out)).getErrorCode(), "InvalidData");
		// With no key, index or collection to remove, the input is MissingData.
		assertEquals(expectThrows(UIProcessException.class, () -> new RemoveFromCollectionAction().execute(data("lorvemex.coreUI.Collection", list), out)).getErrorCode(), "MissingData");
	}

	@Test
	public void listsArraysAndObjects() throws Exception {
		ApplicationProcessData out = new ApplicationProcessData();
		// A class name ending in [] makes an array of the initial size, here two null strings.
		new CreateListAction().execute(data(CoreUIDataTypes.LIST_CLASSNAME_DATA_NAME, "java.lang.String[]", CreateListAction.INITIAL_SIZE_DATA_NAME, 2), out);
		assertEquals((String[]) out.getData(CoreUIDataTypes.OBJECT_DATA), new String[2]);
		// With an object class and a size, the list is filled with two new StringBuilders, and the
		// thread-safe flag wraps it in a synchronized collection.
		new CreateListAction().execute(data(CoreUIDataTypes.OBJECT_CLASSNAME_DATA_NAME, StringBuilder.class.getName(), CreateListAction.INITIAL_SIZE_DATA_NAME, 2,
				CreateListAction.MAKE_THREAD_SAFE_NAME, true), out);
		Collection<?> list = (Collection<?>) out.getData(CoreUIDataTypes.OBJECT_DATA);
		assertEquals(list.size(), 2);
		assertTrue(list.iterator().next() instanceof StringBuilder);
		assertTrue(list.getClass().getName().contains("Synchronized"));

		// The class name NULL stands for a null object rather than a class to load.
		new CreateObjectAction().execute(data(CoreUIDataTypes.OBJECT_CLASSNAME_DATA_NAME, "NULL"), out);
		assertNull(out.getData(CoreUIDataTypes.OBJECT_DATA));
		// Constructor argument types are given but no argument values, and the action throws.
		expectThrows(UIProcessException.class, () -> new CreateObjectAction().execute(data(CoreUIDataTypes.OBJECT_CLASSNAME_DATA_NAME, StringBuilder.class.getName(),
				CreateObjectAction.CONSTRUCTOR_ARGUMENT_TYPES_DATA_NAME, String.class.getName()), new ApplicationProcessData()));
	}

	/** Neither Cloneable nor with a public clone: only a reflective copy can clone it. */
	public static class Plain {
		/**
		 * The copy must carry this field's value, which shows the fields were copied.
		 */
		String text;
	}

	@Test
	public void cloneTriesPublicCloneThenACopyAndInvokeCallsAMethod() throws Exception {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a"));
		ApplicationProcessData out = new ApplicationProcessData();
		// ArrayList has a public clone, giving an equal list that is a different object.
		assertEquals(new CloneAction().execute(data(CoreUIDataTypes.OBJECT_DATA_NAME, list), out), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertNotSame(out.getData(CoreUIDataTypes.OBJECT_DATA), list);
		assertEquals(out.getData(CoreUIDataTypes.OBJECT_DATA), list);
		Plain plain = new Plain();
		plain.text = "kept";
		// Plain has no public clone, so the action copies it another way and the text field
		// survives.
		new CloneAction().execute(data(CoreUIDataTypes.OBJECT_DATA_NAME, plain), out);
		assertNotSame(out.getData(CoreUIDataTypes.OBJECT_DATA), plain);
		assertEquals(((Plain) out.getData(CoreUIDataTypes.OBJECT_DATA)).text, "kept");
		// With no object in the input, cloning throws.
		expectThrows(UIProcessException.class, () -> new CloneAction().execute(data(), new ApplicationProcessData()));

		// The method is found by name and by its arguments: substring(1, 3) on "hello" gives "el".
		new InvokeMethodAction().execute(data(CoreUIDataTypes.OBJECT_DATA_NAME, "hello", "lorvemex.coreUI.MethodName", "substring",
				"lorvemex.coreUI.MethodArguments", Arrays.asList(1, 3)), out);
		assertEquals(out.getData(CoreUIDataTypes.OBJECT_DATA), "el");
		// A method name the object does not have is InvalidData.
		assertEquals(expectThrows(UIProcessException.class, () -> new InvokeMethodAction().execute(data(CoreUIDataTypes.OBJECT_DATA_NAME, "hello",
				"lorvemex.coreUI.MethodName", "noSuchMethod"), new ApplicationProcessData())).getErrorCode(), "InvalidData");
	}
}
