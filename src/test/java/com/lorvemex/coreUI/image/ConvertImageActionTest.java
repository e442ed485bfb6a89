/*
 * Tests ConvertImageAction through the shared AbstractUIActionTest base. The inherited contract
 * tests for serialization and for null or missing input and output data are re-declared and run
 * the base version unchanged. testConvertImage renders a two-point signature, passes the image
 * with the format name "png", and checks the success outcome and both encoded outputs against
 * exact expected values.
 */
package com.lorvemex.coreUI.image;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.signature.ISignature;
import com.lorvemex.coreUI.signature.Signature;
import com.lorvemex.coreUI.signature.SignaturePoint;
import com.lorvemex.coreUI.signature.SignatureRenderer;

import org.testng.annotations.Test;

/**
 * Test Suite for the {@link ConvertImageAction}
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class ConvertImageActionTest extends AbstractUIActionTest {

	
	// The base class gets the action under test from here; each call builds a new, unconfigured
	// ConvertImageAction.
	@Override
	protected IUIAction getActionInstance() {

		return new ConvertImageAction();

	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void testSerialization() {

		// This override and the three below delegate straight to the base test with no extra
		// setup.
		super.testSerialization();

	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void testNullOutputDataException() {

		super.testNullOutputDataException();

	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void testNullInputDataException() {

		super.testNullInputDataException();

	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void testMissingInputDataException() {

		super.testMissingInputDataException();

	}
	
	
	public void testConvertImage() throws Exception {
		
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		IApplicationProcessOutcome outcome = null;
		
		ISignature sig = new Signature();
		
		// A single segment from (0,0) to (10,10) is rendered; the exact-string check below only
		// holds while rendering these points gives the same image.
		sig.addPoint(new SignaturePoint(0, 0));
		sig.addPoint(new SignaturePoint(10, 10));
		
		SignatureRenderer renderer = new SignatureRenderer(sig);
		
		inputData = new ApplicationProcessData();
		outputData = new ApplicationProcessData();

		// IMAGE carries the rendered image and FORMAT_NAME selects the encoding the action writes.
		inputData.setData(ConvertImageAction.IMAGE, renderer.render());
		inputData.setData(ConvertImageAction.FORMAT_NAME, "png");
		
		// executeAction writes results into the outputData passed in, which is why outputData is
		// read afterwards, and returns the outcome.
		outcome = this.executeAction(inputData, outputData);

		this.assertEquals(	"Outcome should be success",
							CoreUIOutcomes.SUCCESS_OUTCOME,
							outcome
							);
		this.assertNotNull(outputData);
		this.assertNotNull(outputData.get(ConvertImageAction.ENCODED_IMAGE));
		this.assertNotNull(outputData.get(ConvertImageAction.ENCODED_IMAGE_BYTES));
		// The expected value is a data URI whose prefix names the png MIME type, followed by
		// base64 text; a change to the renderer or the encoder changes it.
		this.assertEquals("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAB4AAAAeCAAAAAAeW/F+AAAANElEQVR42mP4jxcwjEoTkGYgoJuBgOEMBOxmIOA0hv8k8RlItI2QYwn5lVBQIQmOJiasAACLcHW1wsfwSgAAAABJRU5ErkJggg==",
				outputData.get(ConvertImageAction.ENCODED_IMAGE)
				);
		// The byte array is checked by its length alone, separately from the string above, so both
		// expectations need updating together when the image changes.
		this.assertEquals(109, ((byte[])outputData.get(ConvertImageAction.ENCODED_IMAGE_BYTES)).length);

	}


}
