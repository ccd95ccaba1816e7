/*
 * Keeps the two sphere points of one drag and turns them into a quaternion. setBounds must get the
 * view's size first, and again on every resize, because mapToSphere scales by it. click stores the
 * start point in StVec, and each later drag compares the current point with it, so click must come
 * before drag. Both points have length 1, so the quaternion is a unit one that turns by twice the
 * angle between them.
 */
package es.belnevio.rubiksnake;

import android.graphics.Point;

/**
 * Turns a drag on the surface into a rotation: each window point goes onto a unit sphere, and
 * the rotation is the one that carries the clicked point onto the dragged one.
 */
class ArcBall {
	private static final float Epsilon = 1.0e-5f;

	float[] StVec = new float[3];	// Saved click vector
	float[] EnVec = new float[3];	// Saved drag vector
	float adjustWidth;		// Mouse bounds width
	float adjustHeight;		// Mouse bounds height

	public ArcBall(float NewWidth, float NewHeight) {
		setBounds(NewWidth, NewHeight);
	}

	// Scales window points to [-1, 1] on both axes
	public void setBounds(float NewWidth, float NewHeight) {
		// For a width of 320 this is 1/159.5, so x = 0 maps to -1 and x = 319 maps to 1; the
		// height is handled the same way for y.
		adjustWidth = 1.0f / ((NewWidth - 1.0f) * 0.5f);
		adjustHeight = 1.0f / ((NewHeight - 1.0f) * 0.5f);
	}

	// Inside the unit circle the point goes onto the sphere, outside it onto the sphere's rim
	void mapToSphere(Point point, float[] vector) {
		float x = (point.x * adjustWidth) - 1.0f;
		// Screen y grows downwards, so it is flipped here and the top row maps to +1.
		float y = 1.0f - (point.y * adjustHeight);
		float length = (x * x) + (y * y);
		if (length > 1.0f) {
			float norm = (float) (1.0 / Math.sqrt(length));
			vector[0] = x * norm;
			vector[1] = y * norm;
			vector[2] = 0.0f;
		} else {
			vector[0] = x;
			vector[1] = y;
			vector[2] = (float) Math.sqrt(1.0f - length);
		}
	}

	public void click(Point NewPt) {
		mapToSphere(NewPt, StVec);
	}

	// The quaternion's x, y, z is StVec x EnVec and its w StVec . EnVec; all zero when they are parallel
	public void drag(Point NewPt, Quat4f NewRot) {
		mapToSphere(NewPt, EnVec);
		float px = StVec[1] * EnVec[2] - StVec[2] * EnVec[1];
		float py = StVec[2] * EnVec[0] - StVec[0] * EnVec[2];
		float pz = StVec[0] * EnVec[1] - StVec[1] * EnVec[0];
		if (Math.sqrt(px * px + py * py + pz * pz) > Epsilon) {
			NewRot.x = px;
			NewRot.y = py;
			NewRot.z = pz;
			NewRot.w = StVec[0] * EnVec[0] + StVec[1] * EnVec[1] + StVec[2] * EnVec[2];
		} else {
			NewRot.x = NewRot.y = NewRot.z = NewRot.w = 0.0f;
		}
	}
}
