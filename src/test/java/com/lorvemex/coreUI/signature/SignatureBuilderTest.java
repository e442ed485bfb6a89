package com.lorvemex.coreUI.signature;

import com.lorvemex.core.utilities.EncodeUtils;
import com.lorvemex.core.xml.XMLSerializerUtil;

import java.io.IOException;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Tests {@link SignatureBuilder}
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class SignatureBuilderTest extends TestCase
{
	public void testBuild_Valid() throws Exception
	{
		// The 20 by 20 area is checked against getAreaX and getAreaY below.
		SignatureBuilder builder = new SignatureBuilder(20, 20);

		// add 2 points a pen up point
		builder.addPoint(10, 10);
		// The pen-up marker is stored as a point of its own, so one drawn point plus the marker
		// gives the two points asserted below.
		builder.addPenUpPoint();

		// build the signature
		ISignature signature = builder.build();

		// check we got what we expect
		assertEquals(20, signature.getAreaX());
		assertEquals(20, signature.getAreaY());
		assertEquals(2, signature.getPoints().size());
	}

	// Round trip: the signature is serialised to XML, Base64 encoded, then fed back through
	// addSignatureData, and the rebuilt signature must equal the original.
	public void testAddSignatureData_Valid() throws Exception
	{
		// create the signature
		SignatureBuilder builder = new SignatureBuilder(20, 20);

		// add 2 points a pen up point
		builder.addPoint(10, 10);
		builder.addPenUpPoint();

		// build the signature
		Signature signature = (Signature)builder.build();

		// serialise the signature to string xml
		String signatureData = XMLSerializerUtil.getInstance().getXML(signature);

		// base 64 encode the string
		signatureData = EncodeUtils.encodeBase64(signatureData);

		// reset the builder
		builder = new SignatureBuilder();

		// add the signature
		builder.addSignatureData(signatureData);

		// build the result
		ISignature decodedSignature = builder.build();

		// check we got what we expect
		assertTrue(signature.equals(decodedSignature));

		// Area and point count are also compared one by one, so a failure shows which part differs
		// even when equals is false.
		assertEquals(signature.getAreaX(), decodedSignature.getAreaX());
		assertEquals(signature.getAreaY(), decodedSignature.getAreaY());
		assertEquals(signature.getPoints().size(), decodedSignature.getPoints().size());
	}

	/**
	 * Expects an {@link IOException} when invalid data is passed to
	 * {@link SignatureBuilder#addSignatureData(String)}
	 */
	@Test(
			expectedExceptions=IOException.class)
	public void testAddSignatureData_Invalid_Data() throws Exception
	{
		// Construct and encode test data
		String testData = "Type=Area X=10 Y=10, Type=PenUp, Type=Point X=10 Y=10";
		// The payload is valid Base64 but its text is not serialised XML, so decoding it must
		// raise IOException.
		String testDataEncoded = EncodeUtils.encodeBase64(testData);

		// reset the builder
		SignatureBuilder builder = new SignatureBuilder();

		// add the signature
		builder.addSignatureData(testDataEncoded);
	}
}
