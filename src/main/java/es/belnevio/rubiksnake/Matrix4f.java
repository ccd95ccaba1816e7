/*
 * Models a 4x4 float matrix as sixteen fields named M<row><column>. It can be built from a
 * quaternion, copied, multiplied and exported. The get method writes the matrix column by column,
 * which is the layout that OpenGL matrix calls expect.
 */
package es.belnevio.rubiksnake;

class Matrix4f {

	/**
	 * A freshly built matrix is the identity rather than all zeros.
	 */
	public Matrix4f() {
		setIdentity();
	}

	// Copies the matrix into dest in column-major order
	void get(float dest[]) {
		// dest must hold at least 16 floats, or an ArrayIndexOutOfBoundsException is thrown. Each
		// element goes to dest[4*column + row], so M03 lands in dest[12].
		dest[0] = M00;
		dest[1] = M10;
		dest[2] = M20;
		dest[3] = M30;
		dest[4] = M01;
		dest[5] = M11;
		dest[6] = M21;
		dest[7] = M31;
		dest[8] = M02;
		dest[9] = M12;
		dest[10] = M22;
		dest[11] = M32;
		dest[12] = M03;
		dest[13] = M13;
		dest[14] = M23;
		dest[15] = M33;
	}

	void setRotation(Quat4f q1) {
		// n is the squared length of the quaternion. Scaling by f = 2/n means the quaternion need
		// not be unit length. Example: q = (0,0,1,1) gives n=2 and f=1, so M00=0, M01=-1, M10=1,
		// M11=0 and M22=1, which is a 90-degree turn about z.
		float n = (q1.x * q1.x + q1.y * q1.y + q1.z
				* q1.z + q1.w * q1.w);
		float f;
		// When the quaternion is all zeros, f stays 0, every product is 0 and the result is the
		// identity.
		if (n > 0.0F)
			f = 2.0F / n;
		else
			f = 0.0F;
		float xs = q1.x * f;
		float ys = q1.y * f;
		float zs = q1.z * f;
		float wx = q1.w * xs;
		float wy = q1.w * ys;
		float wz = q1.w * zs;
		float xx = q1.x * xs;
		float xy = q1.x * ys;
		float xz = q1.x * zs;
		float yy = q1.y * ys;
		float yz = q1.y * zs;
		float zz = q1.z * zs;
		M00 = 1.0F - (yy + zz);
		M01 = xy - wz;
		M02 = xz + wy;
		// The last row and last column are always reset, so any earlier contents of this matrix
		// are overwritten.
		M03 = 0.0F;
		M10 = xy + wz;
		M11 = 1.0F - (xx + zz);
		M12 = yz - wx;
		M13 = 0.0F;
		M20 = xz - wy;
		M21 = yz + wx;
		M22 = 1.0F - (xx + yy);
		M23 = 0.0F;
		M30 = 0.0F;
		M31 = 0.0F;
		M32 = 0.0F;
		M33 = 1.0F;
	}

	void setZero() {
		M33 = M32 = M31 = M30 = M23 = M22 = M21 = M20 = M13 = M12 = M11 = M10 = M03 = M02 = M01 = M00 = 0.0F;
	}

	void setIdentity() {
		// Clearing first removes any off-diagonal values before the diagonal is set to 1.
		setZero();
		M33 = M22 = M11 = M00 = 1.0F;
	}

	public final void set(Matrix4f m1) {
		M00 = m1.M00;
		M01 = m1.M01;
		M02 = m1.M02;
		M03 = m1.M03;
		M10 = m1.M10;
		M11 = m1.M11;
		M12 = m1.M12;
		M13 = m1.M13;
		M20 = m1.M20;
		M21 = m1.M21;
		M22 = m1.M22;
		M23 = m1.M23;
		M30 = m1.M30;
		M31 = m1.M31;
		M32 = m1.M32;
		M33 = m1.M33;
	}

	/**
	 * Multiplies t1 by t2 and puts the result in this, in other words,
	 * <code>this=t1*t2</code>
	 * @param t1 is multiplied by t2
	 * @param t2 is multiplied by t1
	 */
	public final void mul(Matrix4f t1, Matrix4f t2) {
		set(t1.M00 * t2.M00 + t1.M01 * t2.M10 + t1.M02 * t2.M20 + t1.M03
				* t2.M30, t1.M00 * t2.M01 + t1.M01 * t2.M11 + t1.M02 * t2.M21
				+ t1.M03 * t2.M31, t1.M00 * t2.M02 + t1.M01 * t2.M12 + t1.M02
				* t2.M22 + t1.M03 * t2.M32, t1.M00 * t2.M03 + t1.M01 * t2.M13
				+ t1.M02 * t2.M23 + t1.M03 * t2.M33, t1.M10 * t2.M00 + t1.M11
				* t2.M10 + t1.M12 * t2.M20 + t1.M13 * t2.M30, t1.M10 * t2.M01
				+ t1.M11 * t2.M11 + t1.M12 * t2.M21 + t1.M13 * t2.M31, t1.M10
				* t2.M02 + t1.M11 * t2.M12 + t1.M12 * t2.M22 + t1.M13 * t2.M32,
				t1.M10 * t2.M03 + t1.M11 * t2.M13 + t1.M12 * t2.M23 + t1.M13
						* t2.M33, t1.M20 * t2.M00 + t1.M21 * t2.M10 + t1.M22
						* t2.M20 + t1.M23 * t2.M30, t1.M20 * t2.M01 + t1.M21
						* t2.M11 + t1.M22 * t2.M21 + t1.M23 * t2.M31, t1.M20
						* t2.M02 + t1.M21 * t2.M12 + t1.M22 * t2.M22 + t1.M23
						* t2.M32, t1.M20 * t2.M03 + t1.M21 * t2.M13 + t1.M22
						* t2.M23 + t1.M23 * t2.M33, t1.M30 * t2.M00 + t1.M31
						* t2.M10 + t1.M32 * t2.M20 + t1.M33 * t2.M30, t1.M30
						* t2.M01 + t1.M31 * t2.M11 + t1.M32 * t2.M21 + t1.M33
						* t2.M31, t1.M30 * t2.M02 + t1.M31 * t2.M12 + t1.M32
						* t2.M22 + t1.M33 * t2.M32, t1.M30 * t2.M03 + t1.M31
						* t2.M13 + t1.M32 * t2.M23 + t1.M33 * t2.M33);
	}

	/**
	 * mul evaluates all sixteen products as arguments before any field is assigned here. That is
	 * why t1 or t2 may be this same matrix without corrupting the result.
	 */
	private void set(float m00, float m01, float m02, float m03, float m10,
			float m11, float m12, float m13, float m20, float m21, float m22,
			float m23, float m30, float m31, float m32, float m33) {
		M00 = m00;
		M01 = m01;
		M02 = m02;
		M03 = m03;
		M10 = m10;
		M11 = m11;
		M12 = m12;
		M13 = m13;
		M20 = m20;
		M21 = m21;
		M22 = m22;
		M23 = m23;
		M30 = m30;
		M31 = m31;
		M32 = m32;
		M33 = m33;
	}

	float M00;

	float M01;

	float M02;

	float M03;

	float M10;

	float M11;

	float M12;

	float M13;

	float M20;

	float M21;

	float M22;

	float M23;

	float M30;

	float M31;

	float M32;

	float M33;
}
