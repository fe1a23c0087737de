/*
 * Maps an integer kind to one of several handler objects. Each is built from context.a and, for
 * some kinds, from values read from env.
 */
package app.ui.effects;

import D1.b_2;

import Df.d_2;
import Df.l;
import Df.m_2;

import Gf.a_2;
import Gf.c_2;
import Gf.e_2;
import Gf.f_2;
import Gf.h_2;

public final class EffectHandlerFactory implements m_2 {

	public final int kind;

	public EffectHandlerFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object a(d_2 context, l env) {
		// Kinds 0 through 7 each select one case. Any other value, including a negative one, falls
		// through to the default a_2 built with 1.
		switch (this.kind) {
			case 0:
				return new a_2(context.a, 0);
			case 1:
				return new c_2(context.a);
			case 2:
				return new b_2(2, context.a);
			case 3:
				return new Gf.d_2(0);
			case 4:
				return new e_2(context.a, (Integer) Ef.d_2.d.a(env));
			case 5:
				return new f_2(context.a, (String) Ef.d_2.e.a(env), context.c);
			case 6:
				// Chooses Gf.b_2 when the value read through Ef.d_2.a is BULLET. Otherwise it uses
				// h_2 with a label: for example, a read value of 3 gives "3." followed by a
				// non-breaking space.
				return Ef.c_2.BULLET == Ef.d_2.a.a(env) ?
						new Gf.b_2(context.a, (Integer) Ef.d_2.b.a(env)) :
						new h_2(context.a, Ef.d_2.c.a(env) + ".\u00a0");
			case 7:
				return new Gf.d_2(1);
			default:
				return new a_2(context.a, 1);
		}
	}
}
