/*
 * Serves a 60 by 20 JPEG that shows a new random four-digit code. The code is stored in the
 * session attribute rand before drawing, so a later request in the same session can read it.
 */
package com.welvitor.web;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 登录验证码图片：随机4位数字，保存在会话属性 rand 中
 */
public class CaptchaServlet extends HttpServlet {

	private final Random random = new SecureRandom();

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// %04d pads the draw from 0 to 9999, so 7 is shown as 0007 and the code always has four
		// characters.
		String rand = String.format("%04d", random.nextInt(10000));
		// getSession() creates a session if none exists, and each request replaces the previous
		// code.
		request.getSession().setAttribute("rand", rand);

		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 20);
		g.setColor(Color.GRAY);
		// Ten random gray lines are drawn before the digits, so the black text stays on top of
		// them.
		for (int i = 0; i < 10; i++) {
			g.drawLine(random.nextInt(60), random.nextInt(20), random.nextInt(60), random.nextInt(20));
		}
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 16));
		g.drawString(rand, 10, 16);
		g.dispose();

		response.setContentType("image/jpeg");
		// no-cache stops browsers from reusing an earlier image, which would no longer match the
		// code stored in the session.
		response.setHeader("Cache-Control", "no-cache");
		ImageIO.write(image, "jpeg", response.getOutputStream());
	}
}
