package unnamed;

import java.util.List;

public final class AdtsExtractor implements ip {
    public final y1 reader;
    public final qa0 frameBuffer;
    public final qa0 headerBuffer;
    public final y9 bitReader;
    public long firstSyncPosition = -1L;
    public boolean outputStarted;
    public boolean trackOutputSent;
    public long seekTimeUs;
    public kp output;

    public AdtsExtractor(int flags) {
        this.reader = new y1(0, null, true);
        this.frameBuffer = new qa0(2048);
        this.headerBuffer = new qa0(10);
        this.bitReader = new y9(this.headerBuffer.a, this.headerBuffer.a.length);
    }

    @Override
    public final void a() {
    }

    /**
     * Returns true after 4 consecutive frame headers totalling over 188 bytes, searching no more
     * than 8192 bytes past the start.
     */
    @Override
    public final boolean c(jp input) {
        int startPos = 0;
        while (true) {
            qa0 buf = this.headerBuffer;
            input.x(buf.a, 0, 10);
            buf.F(0);

            // Skip any ID3 tags before looking for ADTS sync words.
            if (buf.w() != 4801587) {
                input.l();
                input.y(startPos);
                if (this.firstSyncPosition == -1L) {
                    this.firstSyncPosition = startPos;
                }

                int searchPos = startPos;
                int consecutiveValidFrames = 0;
                int totalFrameBytes = 0;
                do {
                    byte[] outData = buf.a;
                    gh input2 = (gh) input;
                    input2.r(outData, 0, 2, false);
                    buf.F(0);
                    if ((buf.z() & 0xFFF6) == 65520) {
                        // The total counts only the frames skipped before this header, so at the
                        // fourth match it covers three frames.
                        if (++consecutiveValidFrames >= 4 && totalFrameBytes > 188) {
                            return true;
                        }
                        input2.r(buf.a, 0, 4, false);
                        y9 headerBitState = this.bitReader;
                        headerBitState.q(14);
                        int frameLength = headerBitState.i(13);
                        // Six header bytes have been read already, so a length of 6 or less cannot
                        // be a real frame; the search then moves one byte on.
                        if (frameLength > 6) {
                            input2.b(frameLength - 6, false);
                            totalFrameBytes += frameLength;
                            continue;
                        }
                        ++searchPos;
                        input2.n = 0;
                        input2.b(searchPos, false);
                    } else {
                        ++searchPos;
                        input2.n = 0;
                        input2.b(searchPos, false);
                    }
                    // Any mismatch resets the run, so the frames must be back to back.
                    consecutiveValidFrames = 0;
                    totalFrameBytes = 0;
                } while (searchPos - startPos < 8192);
                return false;
            }

            // The tag is stepped over: the scan restarts past its 10 header bytes plus the size
            // read here.
            buf.G(3);
            int frameSize = buf.s();
            startPos += frameSize + 10;
            input.y(frameSize);
        }
    }

    @Override
    public final ip d() {
        return this;
    }

    @Override
    public final void f(long position, long timeUs) {
        // After a seek, the next read hands seekTimeUs to the reader again.
        this.outputStarted = false;
        this.reader.a();
        this.seekTimeUs = timeUs;
    }

    @Override
    public final List g() {
        gx emptyList = ix.j;
        return hg0.m;
    }

    @Override
    public final int h(jp input, eq output) throws d3, dt0, md, me0, ra0, rp, wv {
        rb.m(this.output);
        input.getLength();
        qa0 frameBuffer = this.frameBuffer;
        int bytesRead = input.read(frameBuffer.a, 0, 2048);
        boolean isEof = bytesRead == -1;
        // This is sent once, before the end-of-input check, so even an empty stream gets it.
        if (!this.trackOutputSent) {
            this.output.z(new r5(-9223372036854775807L));
            this.trackOutputSent = true;
        }

        // Returns -1 at end of input and 0 after passing up to 2048 bytes to the reader.
        if (isEof) {
            return -1;
        } else {
            frameBuffer.F(0);
            frameBuffer.E(bytesRead);
            if (!this.outputStarted) {
                this.reader.t = this.seekTimeUs;
                this.outputStarted = true;
            }

            this.reader.b(frameBuffer);
            return 0;
        }
    }

    @Override
    public final void m(kp output) {
        this.output = output;
        ms0 idGenerator = new ms0(0, 1);
        y1 reader = this.reader;
        reader.e(output, idGenerator);
        output.f();
    }
}
