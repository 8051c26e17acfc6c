package unnamed;

import java.util.List;

/**
 * Player events, one method each (in Media3's Player.Listener terms). Every method returns void, so
 * implementers act only through side effects. None has a default, so all must be implemented.
 */
public interface PlayerEvents {
   void A(boolean value);

   void C(int first, int second);

   void D(androidx.media3.common.DeviceInfo value);

   void E(androidx.media3.common.Tracks value);

   void F(androidx.media3.common.MediaMetadata value);

   void G(boolean value);

   void a(androidx.media3.common.VideoSize value);

   void b(androidx.media3.common.MediaMetadata value);

   void c(int value);

   void d(PlayerError value);

   void e(int value, androidx.media3.common.Player.PositionInfo first, androidx.media3.common.Player.PositionInfo second);

   void f(int value);

   void g(androidx.media3.common.Metadata value);

   void j(androidx.media3.common.AudioAttributes value);

   void k(androidx.media3.common.TrackSelectionParameters value);

   void l(int value);

   void m(boolean value);

   void n();

   void p(boolean value);

   void q(List items);

   void r(int value, boolean flag);

   void s(int value, boolean flag);

   void u(androidx.media3.common.PlaybackParameters value);

   void v(androidx.media3.common.Player.Commands value);

   void w(androidx.media3.common.text.CueGroup value);

   void x(int value);

   void z(androidx.media3.common.MediaItem item, int value);
}
