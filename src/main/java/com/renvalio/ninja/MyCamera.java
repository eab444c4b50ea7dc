/*
 * Orthographic camera centred on the virtual area, so world (0,0) maps to the bottom-left corner.
 */
package com.renvalio.ninja;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class MyCamera extends OrthographicCamera {
	
	public MyCamera(int width, int height) {
		super(width, height);
		position.x = width / 2;
		position.y = height / 2;
	}
}
