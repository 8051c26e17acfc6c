package unnamed;

import java.util.List;

/**
 * Every method returns void, so implementers act only through side effects. None has a default, so
 * all must be implemented.
 */
public interface qb0 {
   void A(boolean value);

   void C(int first, int second);

   void D(xd value);

   void E(wr0 value);

   void F(eb0 value);

   void G(boolean value);

   void a(hv0 value);

   void b(eb0 value);

   void c(int value);

   void d(pb0 value);

   void e(int value, rb0 first, rb0 second);

   void f(int value);

   void g(s50 value);

   void j(b4 value);

   void k(rr0 value);

   void l(int value);

   void m(boolean value);

   void n();

   void p(boolean value);

   void q(List items);

   void r(int value, boolean flag);

   void s(int value, boolean flag);

   void u(gb0 value);

   void v(ob0 value);

   void w(c70 value);

   void x(int value);

   void z(o50 item, int value);
}
