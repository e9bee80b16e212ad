/*
 * Requests the App/Song/singer endpoint with an empty parameter map and declares ExpandBean as the
 * result class. ExpandBean's Body holds a Song object that groups SongItem lists. Song has one
 * public list per letter A to Z plus a list named __, each with a getter and setter, so code may
 * reach a group through either the field or its accessors. All lists and nested objects start
 * empty rather than null, so a caller can iterate any group on a fresh bean without a null check
 * unless a setter was given null.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 歌手数字分类
 */
public class ExpandRun extends QuickRunObjectBase {

    /**
     * Takes no arguments because the request carries no parameters.
     */
    public ExpandRun() {
        super("http://api.ktvhost.example/index.php/App/Song/singer",
                new HashMap<String, Integer>() {
                    // Needed because the anonymous subclass inherits Serializable from HashMap;
                    // every double-brace map in these request classes declares it for the same
                    // reason.
                    private static final long serialVersionUID = 1L;


                }, ExpandBean.class);
    }

    /**
     * The result class given to the base constructor; it adds a Body to whatever
     * HttpResultBeanBase declares.
     */
    public static class ExpandBean extends HttpResultBeanBase {

        /**
         * Created eagerly so getBody().getSong() works on a fresh bean.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }


        /**
         * Wraps the Song grouping one level deeper and, unlike Song, does not implement
         * Serializable.
         */
        public static class Body {

            /**
             * Also created eagerly; together with the eager lists inside Song,
             * getBody().getSong().getA() yields an empty list, not null, on a new instance.
             * Serializing a Song also requires SongItem to be Serializable, since each list holds
             * SongItem elements.
             */
            private Song song = new Song();

            public Song getSong() {
                return song;
            }

            public void setSong(Song song) {
                this.song = song;
            }


            // Field names match the keys of the response, one list per initial letter
            public static class Song implements Serializable {

                /**
                 * Public and mutable. setA replaces the whole list reference, so anyone still
                 * holding the old list from getA keeps the old contents.
                 */
                public ArrayList<SongItem> A = new ArrayList<SongItem>();

                /**
                 * B through Z follow the same pattern as A: public, empty at first, and replaced
                 * whole by their setters.
                 */
                public ArrayList<SongItem> B = new ArrayList<SongItem>();

                public ArrayList<SongItem> C = new ArrayList<SongItem>();

                public ArrayList<SongItem> D = new ArrayList<SongItem>();

                public ArrayList<SongItem> E = new ArrayList<SongItem>();

                public ArrayList<SongItem> F = new ArrayList<SongItem>();

                public ArrayList<SongItem> G = new ArrayList<SongItem>();

                public ArrayList<SongItem> H = new ArrayList<SongItem>();

                public ArrayList<SongItem> I = new ArrayList<SongItem>();

                public ArrayList<SongItem> J = new ArrayList<SongItem>();

                public ArrayList<SongItem> K = new ArrayList<SongItem>();

                public ArrayList<SongItem> L = new ArrayList<SongItem>();

                public ArrayList<SongItem> M = new ArrayList<SongItem>();

                public ArrayList<SongItem> N = new ArrayList<SongItem>();

                public ArrayList<SongItem> O = new ArrayList<SongItem>();

                public ArrayList<SongItem> P = new ArrayList<SongItem>();

                public ArrayList<SongItem> Q = new ArrayList<SongItem>();

                public ArrayList<SongItem> R = new ArrayList<SongItem>();

                public ArrayList<SongItem> S = new ArrayList<SongItem>();

                public ArrayList<SongItem> T = new ArrayList<SongItem>();

                public ArrayList<SongItem> U = new ArrayList<SongItem>();

                public ArrayList<SongItem> V = new ArrayList<SongItem>();

                public ArrayList<SongItem> W = new ArrayList<SongItem>();

                public ArrayList<SongItem> X = new ArrayList<SongItem>();

                public ArrayList<SongItem> Y = new ArrayList<SongItem>();

                public ArrayList<SongItem> Z = new ArrayList<SongItem>();

                /**
                 * Holds the group stored under the key __, which is not one of the 26 letters; its
                 * accessors are get_ and set_ rather than names built from the field.
                 */
                public ArrayList<SongItem> __ = new ArrayList<SongItem>();

                /**
                 * Returns the live list, not a copy, so adding to it changes the bean directly.
                 */
                public ArrayList<SongItem> getA() {
                    return A;
                }

                /**
                 * Accepts null, after which getA returns null and the empty-list default is lost.
                 */
                public void setA(ArrayList<SongItem> songs) {
                    this.A = songs;
                }

                public ArrayList<SongItem> getB() {
                    return B;
                }

                public void setB(ArrayList<SongItem> songs) {
                    this.B = songs;
                }

                public ArrayList<SongItem> getC() {
                    return C;
                }

                public void setC(ArrayList<SongItem> songs) {
                    this.C = songs;
                }

                public ArrayList<SongItem> getD() {
                    return D;
                }

                public void setD(ArrayList<SongItem> songs) {
                    this.D = songs;
                }

                public ArrayList<SongItem> getE() {
                    return E;
                }

                public void setE(ArrayList<SongItem> songs) {
                    this.E = songs;
                }

                public ArrayList<SongItem> getF() {
                    return F;
                }

                public void setF(ArrayList<SongItem> songs) {
                    this.F = songs;
                }

                public ArrayList<SongItem> getG() {
                    return G;
                }

                public void setG(ArrayList<SongItem> songs) {
                    this.G = songs;
                }

                public ArrayList<SongItem> getH() {
                    return H;
                }

                public void setH(ArrayList<SongItem> songs) {
                    this.H = songs;
                }

                public ArrayList<SongItem> getI() {
                    return I;
                }

                public void setI(ArrayList<SongItem> songs) {
                    this.I = songs;
                }

                public ArrayList<SongItem> getJ() {
                    return J;
                }

                public void setJ(ArrayList<SongItem> songs) {
                    this.J = songs;
                }

                public ArrayList<SongItem> getK() {
                    return K;
                }

                public void setK(ArrayList<SongItem> songs) {
                    this.K = songs;
                }

                public ArrayList<SongItem> getL() {
                    return L;
                }

                public void setL(ArrayList<SongItem> songs) {
                    this.L = songs;
                }

                public ArrayList<SongItem> getM() {
                    return M;
                }

                public void setM(ArrayList<SongItem> songs) {
                    this.M = songs;
                }

                public ArrayList<SongItem> getN() {
                    return N;
                }

                public void setN(ArrayList<SongItem> songs) {
                    this.N = songs;
                }

                public ArrayList<SongItem> getO() {
                    return O;
                }

                public void setO(ArrayList<SongItem> songs) {
                    this.O = songs;
                }

                public ArrayList<SongItem> getP() {
                    return P;
                }

                public void setP(ArrayList<SongItem> songs) {
                    this.P = songs;
                }

                public ArrayList<SongItem> getQ() {
                    return Q;
                }

                public void setQ(ArrayList<SongItem> songs) {
                    this.Q = songs;
                }

                public ArrayList<SongItem> getR() {
                    return R;
                }

                public void setR(ArrayList<SongItem> songs) {
                    this.R = songs;
                }

                public ArrayList<SongItem> getS() {
                    return S;
                }

                public void setS(ArrayList<SongItem> songs) {
                    this.S = songs;
                }

                public ArrayList<SongItem> getT() {
                    return T;
                }

                public void setT(ArrayList<SongItem> songs) {
                    this.T = songs;
                }

                public ArrayList<SongItem> getU() {
                    return U;
                }

                public void setU(ArrayList<SongItem> songs) {
                    this.U = songs;
                }

                public ArrayList<SongItem> getV() {
                    return V;
                }

                public void setV(ArrayList<SongItem> songs) {
                    this.V = songs;
                }

                public ArrayList<SongItem> getW() {
                    return W;
                }

                public void setW(ArrayList<SongItem> songs) {
                    this.W = songs;
                }

                public ArrayList<SongItem> getX() {
                    return X;
                }

                public void setX(ArrayList<SongItem> songs) {
                    this.X = songs;
                }

                public ArrayList<SongItem> getY() {
                    return Y;
                }

                public void setY(ArrayList<SongItem> songs) {
                    this.Y = songs;
                }

                public ArrayList<SongItem> getZ() {
                    return Z;
                }

                public void setZ(ArrayList<SongItem> songs) {
                    this.Z = songs;
                }

                /**
                 * Returns the __ list. Note that the accessor name has one underscore while the
                 * field has two.
                 */
                public ArrayList<SongItem> get_() {
                    return __;
                }

                public void set_(ArrayList<SongItem> songs) {
                    this.__ = songs;
                }
            }
        }

    }
}
