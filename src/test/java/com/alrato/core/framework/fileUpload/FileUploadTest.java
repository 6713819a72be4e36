/*
 * Drives the upload processors against files in a temporary folder. DefaultFileUpload stores files
 * under base plus relative folder, and Md5NameFileUpload names them by content and can scale
 * images. The mutileFileUpload bean, found by scanning the impl package, stores one scaled copy
 * per size pair. Failures map to SSException with the image message or the system message.
 */
package com.alrato.core.framework.fileUpload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrato.core.common.exception.ExceptionMes;
import com.alrato.core.common.exception.SSException;
import com.alrato.core.framework.fileUpload.impl.DefaultFileUpload;
import com.alrato.core.framework.fileUpload.impl.Md5NameFileUpload;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class FileUploadTest {

	/**
	 * A fresh folder for each test, deleted afterwards, so stored files never collide between
	 * tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File text(String content) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private File png() throws Exception {
		File file = folder.newFile();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	private String base() {
		// The trailing slash lets the returned relative paths be appended directly to this base.
		return folder.getRoot().getPath() + "/";
	}

	private BufferedImage stored(String path) throws Exception {
		return ImageIO.read(new File(base() + path));
	}

	@Test
	public void defaultUploadStoresUnderBaseAndRelativePath() throws Exception {
		// The request argument is null; plain uploads work without one.
		UploadFile first = new UploadFile(text("first"), base(), "new/dir/", "a.txt", null);
		UploadFile second = new UploadFile(text("second"), base(), "new/dir/", "b.txt", null);
		List<String> paths = new DefaultFileUpload().uploadFile(first, second);
		assertEquals(2, paths.size());
		// The missing folders new/dir/ are created, and the returned path stays relative to base
		// and keeps the .txt extension.
		assertTrue(paths.get(0).matches("new/dir/8b04d5e3775d298e78455efc5ca404d5\\d+\\.txt"));
		// During upload, getLocalPath is set to the absolute path of the stored copy.
		assertEquals(new File(base() + paths.get(1)).getAbsolutePath(), second.getLocalPath());
		assertArrayEquals(Files.readAllBytes(second.getFile().toPath()), Files.readAllBytes(new File(second.getLocalPath()).toPath()));
	}

	@Test
	public void md5UploadNamesByContentAndScales() throws Exception {
		Md5NameFileUpload upload = new Md5NameFileUpload();
		// The sizes 20 and 40 are height then width, as the checks below show; the 64x48 image is
		// stored at 40 wide and 20 high.
		String path = upload.uploadOneFile(new UploadFile(png(), base(), "img/", "a.png", 20, 40, null));
		assertTrue(path.matches("img/[0-9a-f]{32}\\.png"));
		// Two blank 64x48 PNGs have identical content, so the second upload gets the same md5
		// name.
		assertEquals(path, upload.uploadOneFile(new UploadFile(png(), base(), "img/", "b.png", 20, 40, null)));
		// Different content gives a different name, even with the same extension and folder.
		assertNotEquals(path, upload.uploadOneFile(new UploadFile(text("x"), base(), "img/", "c.png", null)));
		assertEquals(40, stored(path).getWidth());
		assertEquals(20, stored(path).getHeight());
	}

	@Test
	public void mutileUploadStoresOneScaledCopyPerSize() throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.alrato.core.framework.fileUpload.impl")) {
			FileUploadProcessor mutile = context.getBean("mutileFileUpload", FileUploadProcessor.class);
			// Sizes pair by index, heights first: 30 with width 20 and 5 with width 10, giving
			// copies of 20x30 and 10x5.
			UploadFile image = new UploadFile(png(), base(), "m/", "a.png", new int[] { 30, 5 }, new int[] { 20, 10 }, null);
			List<String> paths = mutile.uploadFile(image);
			assertEquals(2, paths.size());
			assertEquals(20, stored(paths.get(0)).getWidth());
			assertEquals(30, stored(paths.get(0)).getHeight());
			assertEquals(10, stored(paths.get(1)).getWidth());
			assertEquals(5, stored(paths.get(1)).getHeight());
			try {
				// This processor only stores through uploadFile; uploadOneFile throws
				// UnsupportedOperationException.
				mutile.uploadOneFile(image);
				fail();
			} catch (UnsupportedOperationException expected) {
			}
		}
	}

	@Test
	public void notAnImageOrNoFolder() throws Exception {
		try {
			// A text file with target sizes fails in scaling and reports the image message.
			new DefaultFileUpload().uploadFile(new UploadFile(text("plain"), base(), "t/", "a.png", 10, 10, null));
			fail();
		} catch (SSException e) {
			assertEquals(ExceptionMes.IMAGEDEALEXCEPTION.getMessage(), e.getMessage());
		}
		// A regular file used as the base folder makes creating the target directory fail.
		String underFile = text("a file").getPath() + "/";
		try {
			// The first file is valid but the second fails, and the whole call throws with the
			// system message.
			new DefaultFileUpload().uploadFile(new UploadFile(text("a"), base(), "y/", "a.txt", null), new UploadFile(text("b"), underFile, "x/", "b.txt", null));
			fail();
		} catch (SSException e) {
			assertEquals(ExceptionMes.SYSEXCEPTION.getMessage(), e.getMessage());
		}
		try {
			// Md5NameFileUpload fails the same way when the base folder is unusable.
			new Md5NameFileUpload().uploadOneFile(new UploadFile(text("b"), underFile, "x/", "b.txt", null));
			fail();
		} catch (SSException e) {
			assertEquals(ExceptionMes.SYSEXCEPTION.getMessage(), e.getMessage());
		}
	}
}
