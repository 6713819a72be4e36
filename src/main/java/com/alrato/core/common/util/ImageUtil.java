/*
 * Resizes an image file in place to exactly the given width and height, without keeping the aspect
 * ratio. Every read failure, unrecognized input or failed write ends in an SSException carrying
 * the image message.
 */
package com.alrato.core.common.util;

import com.alrato.core.common.exception.ExceptionMes;
import com.alrato.core.common.exception.SSException;
import com.alrato.core.common.log.LogClerk;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片工具类
 */
public class ImageUtil {

	/**
	 * 将图片文件缩放为指定宽高，写回原文件
	 * @param file 图片文件
	 * @param width 宽
	 * @param height 高
	 * @param format 图片格式，如 png、jpg
	 * @throws SSException 文件不是可读的图片或无法写出时抛出
	 */
	public static void getScaledImg(File file, int width, int height, String format) throws SSException {
		try {
			BufferedImage src = ImageIO.read(file);
			// ImageIO.read returns null when no reader recognizes the file, for example a text
			// file named .png.
			if (src == null) {
				throw SSException.get(ExceptionMes.IMAGEDEALEXCEPTION);
			}
			// Keeps an alpha channel only when the source has one, so a transparent PNG stays
			// transparent and opaque images get an RGB buffer.
			int type = src.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
			BufferedImage scaled = new BufferedImage(width, height, type);
			Graphics2D g = scaled.createGraphics();
			g.drawImage(src, 0, 0, width, height, null);
			g.dispose();
			// write returns false when no writer handles this format for this image type, so that
			// case is also reported as an image error.
			if (!ImageIO.write(scaled, format, file)) {
				throw SSException.get(ExceptionMes.IMAGEDEALEXCEPTION);
			}
		} catch (IOException e) {
			LogClerk.errLog.error(e);
			throw SSException.get(ExceptionMes.IMAGEDEALEXCEPTION);
		}
	}
}
