/*
 * Checks the translation registry singleton through the register, toggle and get actions and
 * through TranslationHelper. Groups built by the group helper all use the category TEST and the
 * reference ref- plus the message id, so each test finds what it registered by reference. The
 * registry is shared, so turnOff disables it and cleans the TEST category after every test, which
 * keeps one test from seeing groups registered by another. A test that needs registration turns
 * the registry on itself.
 */
package com.lorvemex.coreUI.translationMode;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.localisation.LocaleUtils;
import com.lorvemex.core.localisation.TranslationGroup;
import com.lorvemex.core.localisation.TranslationRegistry;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.translationMode.actions.GetRegisteredTranslationsAction;
import com.lorvemex.coreUI.translationMode.actions.RegisterTranslationGroupAction;
import com.lorvemex.coreUI.translationMode.actions.ToggleTranslationRegistryAction;

import java.util.List;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

/**
 * The rules of translation mode: nothing is registered while the registry is off; a message is
 * looked up in its base, then the context's default base, then the view's; groups are found by
 * category or by reference; a group without base or id fails.
 */
public class TranslationRegistryTest {

	@AfterMethod
	public void turnOff() {
		TranslationRegistry.getInstance().setEnabled(false);
		// All groups registered here use the category TEST, so cleaning that category removes
		// them.
		new TranslationHelper().cleanUpTranslationRegistry("TEST");
	}

	private static TranslationGroup group(String base, String id) {
		TranslationGroup g = new TranslationGroup();
		g.setMessageBase(base);
		g.setMessageId(id);
		g.setCategory("TEST");
		// The reference is ref- plus the id, for example ref-GREETING for the GREETING message.
		g.setReference("ref-" + id);
		return g;
	}

	private static String register(TranslationGroup g) throws Exception {
		ApplicationProcessData in = new ApplicationProcessData();
		in.setData(TranslationGroup.ENTITY_DATA_TYPE, g);
		// Only the outcome name, Success or Fail, is returned.
		return new RegisterTranslationGroupAction().execute(in, new ApplicationProcessData()).getName();
	}

	@Test
	public void registersOnlyWhileOnAndTogglesWithoutInput() throws Exception {
		ToggleTranslationRegistryAction toggle = new ToggleTranslationRegistryAction();
		// While the registry is off, registering still answers Success but stores nothing.
		assertEquals(register(group("test.TranslationMessages", "GREETING")), "Success");
		assertTrue(TranslationRegistry.getInstance().getTranslationGroupsByCategory("TEST").isEmpty());

		// The toggle takes no input and flips the enabled state: off to on here, then on to off
		// below.
		toggle.execute(new ApplicationProcessData(), new ApplicationProcessData());
		assertTrue(TranslationRegistry.getInstance().getEnabled());
		TranslationGroup g = group("test.TranslationMessages", "GREETING");
		register(g);
		List<TranslationGroup> found = TranslationRegistry.getInstance().getTranslationGroupByReference("ref-GREETING");
		assertEquals(found.size(), 1);
		// Registering fills in the group: the default message Hello for GREETING in
		// test.TranslationMessages, and the default locale as its user locale.
		assertEquals(found.get(0).getDefaultMessage(), "Hello");
		assertEquals(g.getUserLocale(), new Locale(LocaleUtils.getDefaultLocale()));

		toggle.execute(new ApplicationProcessData(), new ApplicationProcessData());
		assertFalse(TranslationRegistry.getInstance().getEnabled());
	}

	@Test
	public void messageIsLookedUpInItsBaseThenTheDefaultBases() {
		TranslationRegistry.getInstance().setEnabled(true);
		Locale locale = new Locale(java.util.Locale.UK);
		// The message's own base and the first fallback base do not exist, so the group ends up
		// with the second fallback base, its default message Hello, and no translated message for
		// the UK locale.
		new TranslationHelper().registerTranslationWithReference("test.NoSuchMessages", "GREETING", "TEST", "ref-fallback",
				"test.NoSuchMessagesEither", "test.TranslationMessages", locale, true);
		TranslationGroup g = TranslationRegistry.getInstance().getTranslationGroupByReference("ref-fallback").get(0);
		assertEquals(g.getMessageBase(), "test.TranslationMessages");
		assertEquals(g.getDefaultMessage(), "Hello");
		assertNull(g.getTranslatedMessage());

		// A null message id registers nothing and returns null, and an id that is not in the base
		// registers no group.
		assertNull(new TranslationHelper().registerTranslationWithReference("test.TranslationMessages", null, "TEST", "ref-none", null, null, locale, true));
		new TranslationHelper().registerTranslationWithReference("test.TranslationMessages", "UNKNOWN", "TEST", "ref-unknown", null, null, locale, true);
		assertTrue(TranslationRegistry.getInstance().getTranslationGroupByReference("ref-unknown").isEmpty());
	}

	@Test
	public void lookUpNeedsCategoryOrReferenceAndGroupNeedsBaseAndId() throws Exception {
		TranslationRegistry.getInstance().setEnabled(true);
		// A group with an empty base fails, while the same message with a real base succeeds.
		assertEquals(register(group("", "GREETING")), "Fail");
		assertEquals(register(group("test.TranslationMessages", "GREETING")), "Success");

		GetRegisteredTranslationsAction get = new GetRegisteredTranslationsAction();
		ApplicationProcessData in = new ApplicationProcessData();
		// With neither a reference nor a category given, the get action throws with the error code
		// MissingData.
		assertEquals(expectThrows(UIProcessException.class, () -> get.execute(in, new ApplicationProcessData())).getErrorCode(), "MissingData");
		in.setData(GetRegisteredTranslationsAction.REFERENCE_DATA, "ref-GREETING");
		ApplicationProcessData out = new ApplicationProcessData();
		// Looking up the reference ref-GREETING finds the one registered group.
		assertEquals(get.execute(in, out), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(((List<?>) out.getData(TranslationGroup.ENTITY_LIST_DATA_TYPE)).size(), 1);
		// Adding the category OTHER, which has no groups, gives the not-found outcome even though
		// the reference is still set.
		in.setData(GetRegisteredTranslationsAction.CATEGORY_DATA, "OTHER");
		assertEquals(get.execute(in, new ApplicationProcessData()), CoreUIOutcomes.NOT_FOUND_OUTCOME);
	}
}
