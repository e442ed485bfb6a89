/*
 * Exercises SignatureRenderer on a fixed 100 by 100 signature built once in a static block:
 * rendering to an image, saving bitmap files under a test folder in the system temp directory,
 * scaled saves, and the IllegalArgumentException expected for a null signature or one with no
 * area. Each save test first deletes any leftover output file and asserts it is gone, so the later
 * existence check proves this run wrote the file. The folder is created before the class's tests
 * and removed after them when cleanup is set.
 */
package com.lorvemex.coreUI.signature;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests {@link SignatureRenderer}
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class SignatureRendererTest extends TestCase
{
	// When false, tearDown keeps the output folder so the saved images can be inspected.
	private static final boolean cleanup = true;

	// Shared by every test and assigned once when the class loads.
	private static ISignature TEST_SIGNATURE = null;

	private File outputFilePathBase = new File(System.getProperty("java.io.tmpdir"), "SignatureRendererTest");
	private String outputFilePathExt = ".bmp";

	// Build a test signature for testing
	static
	{
		// The area is 100 by 100, so every point below lies on an edge or inside the area.
		SignatureBuilder builder = new SignatureBuilder(100, 100);

		// First stroke runs from (0,0) to (100,100) by way of (100,50) and (0,50).
		builder.addPoint(0, 0);
		builder.addPoint(100, 50);
		builder.addPoint(0, 50);
		builder.addPoint(100, 100);
		// A pen-up point ends a stroke, so the next point starts a new line instead of joining the
		// previous one.
		builder.addPenUpPoint();
		builder.addPoint(100, 0);
		builder.addPoint(50, 100);
		builder.addPoint(50, 0);
		builder.addPoint(0, 100);
		builder.addPenUpPoint();
		// Third stroke visits all four corners and returns to (0,0), drawing a closed square
		// around the area.
		builder.addPoint(0, 0);
		builder.addPoint(100, 0);
		builder.addPoint(100, 100);
		builder.addPoint(0, 100);
		builder.addPoint(0, 0);
		builder.addPenUpPoint();

		TEST_SIGNATURE = builder.build();
	}

	@BeforeClass(alwaysRun=true)
	public void setUp() throws Exception
	{
		if(!this.outputFilePathBase.exists())
		{
			// mkdirs also creates any missing parent folders.
			this.outputFilePathBase.mkdirs();
		}
	}

	@AfterClass(alwaysRun=true)
	public void tearDown() throws Exception
	{
		// Each save test deletes its own file, which leaves the folder empty when it comes to be
		// removed.
		if(cleanup && this.outputFilePathBase.exists())
		{
			this.outputFilePathBase.delete();
		}
	}

	public void testRender() throws IOException
	{
		// create the renderer
		SignatureRenderer renderer = new SignatureRenderer(TEST_SIGNATURE);
		assertNotNull(renderer);

		// render the image
		assertNotNull(renderer.render());
	}

	// A null signature must make save throw; the delete after save is reached only if save
	// returns.
	@Test(
			expectedExceptions={IllegalArgumentException.class})
	public void testSave_Null() throws Exception
	{
		// define the test output file
		File outputFile = new File(this.outputFilePathBase, "Save_Null"+this.outputFilePathExt);
		if(outputFile.exists())
		{
			outputFile.delete();
		}
		assertFalse(outputFile.exists());

		// create the renderer
		SignatureRenderer renderer = new SignatureRenderer(null);
		assertNotNull(renderer);

		// save the rendered image
		renderer.save(outputFile.getPath());
		outputFile.delete();
	}

	@Test(
			expectedExceptions={IllegalArgumentException.class})
	public void testSave_NoArea() throws Exception
	{
		// define the test output file
		File outputFile = new File(this.outputFilePathBase, "Save_NoArea"+this.outputFilePathExt);
		if(outputFile.exists())
		{
			outputFile.delete();
		}
		assertFalse(outputFile.exists());

		// create the renderer
		SignatureRenderer renderer = new SignatureRenderer(new Signature(), 0, null, null);
		// The test expects save to reject this default Signature, which is given no area, with
		// IllegalArgumentException.
		assertNotNull(renderer);

		// save the rendered image
		renderer.save(outputFile.getPath());
		outputFile.delete();
	}

	public void testSave() throws Exception
	{
		// define the test output file
		File outputFile = new File(this.outputFilePathBase, "Save"+this.outputFilePathExt);
		if(outputFile.exists())
		{
			outputFile.delete();
		}
		assertFalse(outputFile.exists());

		// create the renderer
		SignatureRenderer renderer = new SignatureRenderer(TEST_SIGNATURE);
		assertNotNull(renderer);

		// save the rendered image
		renderer.save(outputFile.getPath());

		// The file was deleted and checked absent above, so its presence shows save wrote it.
		assertTrue(outputFile.exists());
		outputFile.delete();
	}

	public void testSave_Scaled_WidthHeight() throws Exception
	{
		// define the test output file
		File outputFile = new File(this.outputFilePathBase, "Save_Scaled_WidthHeight"+this.outputFilePathExt);
		if(outputFile.exists())
		{
			outputFile.delete();
		}
		assertFalse(outputFile.exists());

		// create the renderer
		SignatureRenderer renderer = new SignatureRenderer(TEST_SIGNATURE, null, 50, 50);
		assertNotNull(renderer);

		// save the rendered image
		renderer.save(outputFile.getPath());

		assertTrue(outputFile.exists());
		outputFile.delete();
	}

	public void testSave_Scaled_WidthOnly() throws Exception
	{
		// define the test output file
		File outputFile = new File(this.outputFilePathBase, "Save_Scaled_WidthOnly"+this.outputFilePathExt);
		if(outputFile.exists())
		{
			outputFile.delete();
		}
		assertFalse(outputFile.exists());

		// create the renderer
		SignatureRenderer renderer = new SignatureRenderer(TEST_SIGNATURE, null, 50, null);
		assertNotNull(renderer);

		// save the rendered image
		renderer.save(outputFile.getPath());

		assertTrue(outputFile.exists());
		outputFile.delete();
	}
}
